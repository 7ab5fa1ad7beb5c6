/*
 * Approximates the cube root of a float.
 */
package unnamed;

public abstract class FloatMath {
    // Bit-level initial guess, refined by two Newton steps
    public static final float cubeRoot(float f) {
        float estimate = Float.intBitsToFloat(((int) ((Float.floatToRawIntBits(f) & 8589934591L) / 3)) + 709952852);
        // Each step is Newton's update x − (x − f/x²)/3 for x³ = f; for f = 8 and x = 2 it gives 2
        // − (2 − 2)/3 = 2, a fixed point.
        float refined = estimate - ((estimate - f / (estimate * estimate)) * 0.33333334f);
        return refined - ((refined - f / (refined * refined)) * 0.33333334f);
    }
}
