/*
 * Coroutine continuation whose invokeSuspend rethrows a failure carried in the incoming result
 * through ResultUtils.throwOnFailure, and otherwise returns that result unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CheckedNonNullWrapper extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object o) {
        ResultUtils.throwOnFailure(o);
        return o;
    }

    public CheckedNonNullWrapper(Continuation continuation) {
        super(continuation);
    }
}
