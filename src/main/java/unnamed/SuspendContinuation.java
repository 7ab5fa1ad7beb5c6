/*
 * Continuation frame for CacheTrimmer.trim. invokeSuspend records the resumed result, sets the
 * sign bit of label, and re-enters trim with this frame so trim can continue from the state saved
 * here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public l41 state;
    public int label;
    public SuspendLambda parent3;
    public Object result;
    public final CacheTrimmer this$0;

    public SuspendContinuation(CacheTrimmer owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.trim(null, null, this);
    }
}
