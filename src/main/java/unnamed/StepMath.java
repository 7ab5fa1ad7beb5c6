/*
 * Rounds a float to the nearest int; a NaN input makes roundToInt throw.
 */
package unnamed;

import kotlin.math.MathKt;

// Hands on to kotlin.math.MathKt.roundToInt.
public final class StepMath {
    private StepMath() {
    }

    public static int toInt(float value) {
        return MathKt.roundToInt(value);
    }
}
