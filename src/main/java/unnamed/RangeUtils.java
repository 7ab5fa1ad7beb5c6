/*
 * Clamps floats and ints into a closed range through Kotlin's coerceIn, which throws when min
 * exceeds max.
 */
package unnamed;

import kotlin.ranges.RangesKt;

// Hands on to kotlin.ranges.RangesKt.
public final class RangeUtils {
    private RangeUtils() {
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
