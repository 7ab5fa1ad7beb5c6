/*
 * Clamps ints and floats into a range and builds a half-open int range, each through a Kotlin
 * range helper.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

// Hands on to kotlin.ranges.RangesKt.
public final class pn3 {
    private pn3() {
    }

    /**
     * coerceIn throws if min is greater than max; for example, c(12, 0, 10) gives 10.
     */
    public static int c(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float b(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * The range leaves out end, so f(0, 3) covers 0, 1 and 2, and f(3, 3) is empty.
     */
    public static IntRange f(int start, int end) {
        return RangesKt.until(start, end);
    }
}
