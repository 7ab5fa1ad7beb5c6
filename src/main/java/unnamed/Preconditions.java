/*
 * Static wrapper that lets Java callers throw an IllegalStateException with a message through the
 * Compose runtime's helper.
 */
package unnamed;

import androidx.compose.runtime.PreconditionsKt;

// Hands on to androidx.compose.runtime.PreconditionsKt.throwIllegalStateException.
public final class Preconditions {
    private Preconditions() {
    }

    public static void illegalState(String message) {
        PreconditionsKt.throwIllegalStateException(message);
    }
}
