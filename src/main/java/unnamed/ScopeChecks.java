/*
 * Returns whether the scope's Job is still active. A scope whose context has no Job counts as
 * active.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// Hands on to kotlinx.coroutines.CoroutineScopeKt.isActive.
public final class ScopeChecks {
    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }
}
