/*
 * Continuation that records the resumed value and forces the sign bit of label on before
 * re-entering scope2.runSuspend with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public final Scope scope2;
    public int label;
    public Object result;

    public RetryContinuation(Scope scope, Continuation continuation) {
        super(continuation);
        scope2 = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The lower bits of label are kept; only the top bit changes.
        label |= Integer.MIN_VALUE;
        return scope2.runSuspend(this);
    }
}
