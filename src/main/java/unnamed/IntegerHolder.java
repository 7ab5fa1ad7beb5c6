/*
 * Mutable box around one nullable Integer, read and written through value.
 */
package unnamed;

public final class IntegerHolder {
    public Integer value;
}
