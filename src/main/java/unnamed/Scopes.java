/*
 * Forwarders for scoped coroutine work from Java code.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// Hands on to kotlinx.coroutines.CoroutineScopeKt (coroutineScope, CoroutineScope(context)).
public final class Scopes {
    public static Object runScoped(Function2 block, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED or the block's result. coroutineScope finishes only after
        // all children of block finish, and a failing child cancels the others.
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static CoroutineScope create(CoroutineContext context) {
        // A Job is added when context has none.
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
