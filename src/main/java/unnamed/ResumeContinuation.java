package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ScopedComponent {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then reports suspension after the
        // probe has seen this continuation.
        this.label |= Integer.MIN_VALUE;
        SuspendProbe.onSuspended(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }
}
