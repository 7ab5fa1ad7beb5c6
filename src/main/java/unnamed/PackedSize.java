/*
 * Wraps a long that packs two float dimensions as raw 32-bit patterns, the first in the high half
 * and the second in the low half. The static helpers work on the raw long, so callers can skip the
 * wrapper object. hashCode and toString act on packedValue through them.
 */
package unnamed;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static final float minDimension(long j) {
        // Masking with 0x7fffffff clears the sign bit, so a negative dimension is compared by its
        // magnitude. Halves of 3.0 and -2.0 give 2.0.
        return Math.min(Float.intBitsToFloat((int) (j >> 32 & 0x7fffffffL)),
                Float.intBitsToFloat((int) (j & 0x7fffffffL)));
    }

    // 9205357640488583168L is the packed "unspecified" size
    public static final boolean isEmptyOrUnspecified(long j) {
        // Uses the non-short-circuit |, so both halves are always decoded. A zero or negative
        // dimension counts as empty, while NaN compares false and does not.
        return j == 9205357640488583168L | Float.intBitsToFloat((int) (j >> 32)) <= 0.0F
                | Float.intBitsToFloat((int) (j & 0xffffffffL)) <= 0.0F;
    }

    public static String toString(long j) {
        if (j != 9205357640488583168L) {
            return "Size(" + FloatFormat.format(Float.intBitsToFloat((int) (j >> 32))) + ", "
                    + FloatFormat.format(Float.intBitsToFloat((int) (j & 0xffffffffL))) + ")";
        }
        return "Size.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PackedSize) {
            long other = ((PackedSize) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return toString(packedValue);
    }
}
