/*
 * Creates and cancels coroutine scopes for Java callers.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// Hands on to kotlinx.coroutines.CoroutineScopeKt (CoroutineScope(context), cancel).
public final class ScopeUtils {
    public static CoroutineScope newScope(CoroutineContext context) {
        // CoroutineScope adds a Job when context lacks one, so the scope can be cancelled later.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancelScope(CoroutineScope scope, CancellationException cause) {
        // cancel throws IllegalStateException when the scope's context has no Job.
        CoroutineScopeKt.cancel(scope, cause);
    }
}
