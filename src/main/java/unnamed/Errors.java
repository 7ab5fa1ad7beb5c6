package unnamed;

import kotlin.NoWhenBranchMatchedException;

// Kotlin's error() and the exhaustive-when throw (kotlin stdlib).
public final class Errors {
    private Errors() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
