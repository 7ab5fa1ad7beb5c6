/*
 * Static entry to suspending delay: callers pass their continuation and may get back the
 * suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

// Hands on to kotlinx.coroutines.DelayKt.delay.
public final class ac3 {
    private ac3() {
    }

    public static Object b(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
