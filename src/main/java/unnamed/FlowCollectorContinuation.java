/*
 * Suspension state for OwningCollector.emit. On resumption it stores the result, sets the sign bit
 * of label so emit knows it is being resumed, and calls emit again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OwningCollector owner;

    public FlowCollectorContinuation(OwningCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
