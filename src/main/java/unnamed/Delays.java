/*
 * Calls the coroutine delay and reads a context's Delay element, in the continuation-passing shape
 * that Java callers need.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DelayKt;

// Hands on to kotlinx.coroutines.DelayKt (delay, getDelay).
public final class Delays {
    public static Object delay(long timeMillis, Continuation continuation) {
        // A time of zero or less returns at once, without suspending.
        return DelayKt.delay(timeMillis, continuation);
    }

    public static Delay of(CoroutineContext context) {
        return DelayKt.getDelay(context);
    }
}
