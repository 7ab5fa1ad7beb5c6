/*
 * Finds the last value reached when stepping from start toward end by step, so a loop can stop on
 * it exactly.
 */
package unnamed;

public abstract class ProgressionUtils {
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                // The distance from end back to the last reachable value, kept as a non-negative
                // remainder. Example: start 0, end 10, step 3 gives endMod 1, startMod 0 and diff
                // 1, so the result is 9.
                int diff = (endMod - startMod) % step;
                if (diff < 0) {
                    diff += step;
                }
                return end - diff;
            }
        } else {
            // A zero step logs a message and returns 0.
            if (step >= 0) {
                ErrorLog.info("Step is zero.");
                return 0;
            }
            if (start > end) {
                int absStep = -step;
                int startMod = start % absStep;
                if (startMod < 0) {
                    startMod += absStep;
                }
                int endMod = end % absStep;
                if (endMod < 0) {
                    endMod += absStep;
                }
                int diff = (startMod - endMod) % absStep;
                if (diff < 0) {
                    diff += absStep;
                }
                // Example: start 10, end 0, step -3 gives startMod 1, endMod 0 and diff 1, so the
                // result is 1 (10, 7, 4, 1).
                return diff + end;
            }
        }
        // When start is already at or past end in the step's direction, end is returned as it is.
        return end;
    }
}
