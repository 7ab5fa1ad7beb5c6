/*
 * Continuation with two modes chosen by the constructor. With a client owner, each resumption
 * stores the result, sets the sign bit of resultFlags and re-enters owner.joinRoom with itself.
 * Without one, it sets the sign bit of label, reports itself to SuspendProbe and returns
 * COROUTINE_SUSPENDED, so it stays suspended.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public int resultFlags;
    public final MatrixClient owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        if (owner != null) {
            resultFlags |= Integer.MIN_VALUE;
            return owner.joinRoom(null, null, this);
        }
        this.label |= Integer.MIN_VALUE;
        SuspendProbe.onSuspended(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
        this.owner = null;
    }

    public ResumeContinuation(MatrixClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
