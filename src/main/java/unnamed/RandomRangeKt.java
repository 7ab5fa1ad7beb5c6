/*
 * Random helpers built on BaseArithmetic.d: an error message for an empty half-open range, and a
 * pick from an inclusive int range d..e.
 */
package unnamed;

public abstract class RandomRangeKt {
    public static final String formatEmptyRangeMessage(Number number, Number number1) {
        return "Random range is empty: [" + number + ", " + number1 + ").";
    }

    public static final int nextIntInRange(rl0 range) {
        g0 random = BaseArithmetic.d;
        // An empty range is rejected before any random call.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        long size = (long) range.e + 1;
        int first = range.d;
        // When the size fits in an int, c receives the exclusive bound e + 1. For example, range
        // 3..7 calls c(3, 8).
        if (size <= 2147483647L) {
            return BaseArithmetic.d.c(first, range.e + 1);
        }
        // Otherwise both bounds shift down by one and the result shifts back up, so the exclusive
        // bound stays e. A range that starts at Integer.MIN_VALUE uses b() instead.
        if (first > Integer.MIN_VALUE) {
            return BaseArithmetic.d.c(range.d - 1, range.e) + 1;
        }
        return BaseArithmetic.d.b();
    }
}
