package unnamed;

import java.io.Closeable;

/** Closes a stream after an error without hiding it: kotlin.io's closeFinally (what Closeable.use calls). */
final class Closeables {
    static void closeAfterError(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
