/*
 * Single-method factory producing a jm3 from a long value, an so0 and an m00.
 */
package unnamed;

public interface ResultFactory {
    jm3 create(long value, so0 nonce, m00 player);
}
