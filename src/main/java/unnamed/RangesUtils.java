/*
 * Static forwarders to Kotlin range helpers: clamping for float, double and int, plus half-open
 * int ranges.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

// Hands on to kotlin.ranges.RangesKt.
public final class RangesUtils {
    private RangesUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * clampInt and coerceIn make the same call and throw when min exceeds max. For example,
     * coerceIn(12, 0, 10) returns 10.
     */
    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * end is exclusive, so until(2, 2) is empty.
     */
    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }
}
