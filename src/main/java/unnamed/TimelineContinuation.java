/*
 * Suspension state for TimelineUtils.await. On resumption it stores the result, sets the sign bit
 * of label so await knows it is being resumed, and calls await again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimelineContinuation extends ContinuationImpl {
    public ReplyState replyState;
    public RegexBox regexBox;
    public Measurable measurable;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TimelineUtils.await(null, 0L, this);
    }

    public TimelineContinuation(Continuation continuation) {
        super(continuation);
    }
}
