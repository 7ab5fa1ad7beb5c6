/*
 * Throw helpers that never return normally: require-style failures raise IllegalArgumentException,
 * check-style failures IllegalStateException, and an unmatched when NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

// The throw helpers that Kotlin's check/require and exhaustive when compile to.
public final class Failures {
    private Failures() {
    }

    public static void requirementFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throws the same exception type as requirementFailed.
     */
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
