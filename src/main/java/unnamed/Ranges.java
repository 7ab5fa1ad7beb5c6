/*
 * Static forwarders for half-open int ranges, float clamping and packed text ranges.
 */
package unnamed;

import androidx.compose.ui.text.TextRangeKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

// Hands on to kotlin.ranges.RangesKt; of() is androidx.compose.ui.text.TextRange(start, end).
public final class Ranges {
    private Ranges() {
    }

    /**
     * end is exclusive, so until(0, 3) covers 0, 1 and 2.
     */
    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * The Compose TextRange comes back packed into a single long.
     */
    public static long of(int start, int end) {
        return TextRangeKt.TextRange(start, end);
    }
}
