/*
 * Lets Java code call Kotlin's closeFinally, which closes the stream and adds any close failure to
 * a non-null cause as suppressed.
 */
package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

// Hands on to kotlin.io.CloseableKt.
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
