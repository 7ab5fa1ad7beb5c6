/*
 * Wraps a packed color long as a style value. Alpha is read out of the packed bits, no shader is
 * supplied, and the constructor reports a contract failure for the unspecified packed value.
 */
package unnamed;

public final class ColorStyle implements StyleValue {
    public final long value;

    @Override
    public final float getAlpha() {
        return ColorValue.alpha(this.value);
    }

    @Override
    public final BrushShader getShader() {
        // A plain color carries no shader, so callers get null.
        return null;
    }

    @Override
    public final long getValue() {
        return this.value;
    }

    public ColorStyle(long value) {
        this.value = value;
        // 16 is the packed value of an unspecified color.
        if (value == 16L) {
            ContractChecks.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorStyle)) {
            return false;
        }
        long otherValue = ((ColorStyle) other).value;
        int marker = ColorValue.STATIC_MARKER;
        // Equality goes through ColorEquality.equal on the two packed longs rather than on wrapper
        // identity.
        return (ColorEquality.equal(this.value, otherValue));
    }

    @Override
    public final int hashCode() {
        int marker = ColorValue.STATIC_MARKER;
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + ColorValue.describe(this.value) + ')';
    }
}
