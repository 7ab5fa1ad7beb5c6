/*
 * Continuation object for the suspending Defaults2.process call. It keeps the call's intermediate
 * values and resume label across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterationContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Defaults2 owner;
    public IterationItem item;
    public IterationStep step;
    public PendingJob job;
    public final Defaults2 outer;

    public IterationContinuation(Defaults2 defaults2, Continuation continuation) {
        super(continuation);
        this.outer = defaults2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin resume marker; process is re-entered with
        // this continuation and null as its second argument.
        this.label |= Integer.MIN_VALUE;
        return Defaults2.process(this.outer, null, this);
    }
}
