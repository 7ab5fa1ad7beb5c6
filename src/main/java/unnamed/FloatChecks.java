/*
 * Reports whether a float is NaN or lies strictly within 0.5 of zero: 0.4 gives true and -0.5
 * gives false.
 */
package unnamed;

public abstract class FloatChecks {
   public static final boolean isNearZeroOrNaN(float y) {
      return Float.isNaN(y) || Math.abs(y) < 0.5F;
   }
}
