/*
 * Maps a number through a power curve. Negative input is first raised to 0, then the value is
 * raised to the exponent or to its inverse, depending on mode.
 */
package unnamed;

public final class PowerCurve implements DoubleTransform {
    // 0 applies the inverse exponent, anything else the exponent itself
    public final byte mode;
    public final double exponent;

    public PowerCurve(double d, byte b) {
        this.mode = b;
        this.exponent = d;
    }

    @Override
    public final double transform(double d) {
        double d2;
        switch (this.mode) {
            case 0:
                double d3 = this.exponent;
                // With exponent 2, mode 0 maps 0.25 to 0.5, any other mode maps 0.25 to 0.0625,
                // and -3 becomes 0 in both.
                if (d < 0.0d) {
                    d2 = 0.0d;
                } else {
                    d2 = d;
                }
                return Math.pow(d2, 1 / d3);
            default:
                double d4 = this.exponent;
                if (d < 0.0d) {
                    d2 = 0.0d;
                } else {
                    d2 = d;
                }
                return Math.pow(d2, d4);
        }
    }
}
