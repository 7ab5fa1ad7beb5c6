/*
 * Throw helpers that never return: three raise IllegalStateException, two raise
 * IllegalArgumentException, and two raise NoWhenBranchMatchedException for an unmatched when.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

// The throw helpers of Kotlin's check/require/checkNotNull and exhaustive when (kotlin stdlib).
public final class ErrorLog {
    private ErrorLog() {
    }

    /**
     * Identical to invalidState and q; message becomes the exception's message.
     */
    public static void missingState(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void info(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Takes no message; report and log throw the same exception type.
     */
    public static void report() {
        throw new NoWhenBranchMatchedException();
    }

    public static void log() {
        throw new NoWhenBranchMatchedException();
    }
}
