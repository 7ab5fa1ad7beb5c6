package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableRequestState extends ScopedComponent {
    public RequestTarget L$0;
    public RequestPayload L$1;
    public Function L$2;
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
