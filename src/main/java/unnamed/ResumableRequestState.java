/*
 * Holds the saved state of a suspended RequestExchange.exchange call: four L$ slots, the resume
 * value and label. On resume it stores the value, sets the sign bit of label and calls exchange
 * again with this object as the continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableRequestState extends ContinuationImpl {
    public RequestTarget L$0;
    public RequestPayload L$1;
    public Function1 L$2;
    public RequestHandle L$3;
    public Object result;
    public int label;

    public ResumableRequestState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RequestExchange.exchange(null, null, 0L, null, this);
    }
}
