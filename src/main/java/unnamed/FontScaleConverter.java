/*
 * Converts between sp and dp by interpolating over two parallel lookup tables, one direction per
 * method with the tables swapped. The constructor guards the table shape, and equality, hashing
 * and text output follow the table contents rather than identity.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements FontScaleSpec {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    @Override
    public final float toSp(float n) {
        return Interpolation.interpolate(n, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float toDp(float n) {
        return Interpolation.interpolate(n, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null && o instanceof FontScaleConverter) {
                final FontScaleConverter fontScaleConverter = (FontScaleConverter) o;
                if (Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues)
                        && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the content hashes of both tables, which matches equals, since equals compares
        // contents with Arrays.equals.
        return Arrays.hashCode(this.fromSpValues) * 31 + Arrays.hashCode(this.toDpValues);
    }

    @Override
    public final String toString() {
        final String toString = Arrays.toString(this.fromSpValues);
        toString.getClass();
        final String toString2 = Arrays.toString(this.toDpValues);
        toString2.getClass();
        return "FontScaleConverter{fromSpValues=" + toString + ", toDpValues=" + toString2 + "}";
    }

    /**
     * Both arrays must have the same nonzero length: three and three is accepted, while two and
     * three, or zero and zero, end in a throw. The arrays are kept as given, not copied.
     */
    public FontScaleConverter(final float[] fromSpValues, final float[] toDpValues) {
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            CoroutineErrors.error("Array lengths must match and be nonzero");
            throw null;
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }
}
