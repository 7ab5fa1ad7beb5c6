/*
 * Places an int in the high 32 bits of a long, leaving the low half zero.
 */
package unnamed;

public abstract class IntPacking {
    public static final long pack(int i) {
        return ((long) i) << 32;
    }
}
