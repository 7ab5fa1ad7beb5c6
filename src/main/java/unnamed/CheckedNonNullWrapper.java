package unnamed;

import kotlin.coroutines.Continuation;

public final class CheckedNonNullWrapper extends RestrictedContinuationBase {
    @Override
    public final Object invokeSuspend(Object o) {
        // throwOnFailure sees o first; o is then returned unchanged.
        ResultUtils.throwOnFailure(o);
        return o;
    }

    public CheckedNonNullWrapper(Continuation continuation) {
        super(continuation);
    }
}
