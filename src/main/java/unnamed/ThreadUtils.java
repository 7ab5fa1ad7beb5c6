/*
 * Starts named non-daemon threads; start and startThread make the same call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

// Hands on to kotlin.concurrent.ThreadsKt.thread (started, not daemon).
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Thread start(String name, Function0<Unit> block) {
        // No context class loader is set, and priority -1 leaves the thread's priority untouched,
        // because thread skips non-positive values.
        return ThreadsKt.thread(true, false, null, name, -1, block);
    }

    public static Thread startThread(String name, Function0<Unit> block) {
        return ThreadsKt.thread(true, false, null, name, -1, block);
    }
}
