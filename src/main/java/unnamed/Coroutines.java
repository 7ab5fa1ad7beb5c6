/*
 * Starts coroutines in a scope and runs suspending blocks on another context through
 * kotlinx.coroutines. launch starts eagerly, with CoroutineStart.DEFAULT.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Hands on to kotlinx.coroutines.BuildersKt (launch, withContext); bit 1 of mask = default context.
public final class Coroutines {
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // If bit 1 of mask is set or context is null, the empty context is used, so the coroutine
        // runs on the scope's context alone. With mask 0 and Dispatchers.IO, the coroutine runs on
        // IO instead.
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // The $default name matches the shape compiled callers use when they leave arguments
        // defaulted; this method only forwards to launch.
        return launch(scope, context, block, mask);
    }

    public static Object runWithContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // Returns the block's result, or the suspension marker if the block suspends, as compiled
        // suspend functions do.
        return BuildersKt.withContext(context, block, continuation);
    }
}
