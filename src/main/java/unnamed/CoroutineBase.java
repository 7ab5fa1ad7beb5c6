package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

// kotlin.coroutines.jvm.internal.SuspendLambda, the base of suspend lambdas. It is restated over
// ContinuationImpl with the raw FunctionBase because its subclasses implement the raw Function2,
// which javac does not accept next to SuspendLambda's FunctionBase<Object>.
public abstract class CoroutineBase extends ContinuationImpl implements FunctionBase, SuspendFunction {
    private final int arity;

    protected CoroutineBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    // The subclasses spell create with the completion first (create(completion, value)) and the
    // one-argument create over Object; the real overrides below hand on to those.
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation;Any?) has not been overridden");
    }

    public Object create(Object completion) {
        throw new UnsupportedOperationException("create(Any?) has not been overridden");
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }

    @Override
    public Continuation create(Continuation completion) {
        return (Continuation) create((Object) completion);
    }

    // Some subclasses spell invokeSuspend invokeStep.
    public Object invokeStep(Object result) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }

    @Override
    public Object invokeSuspend(Object result) {
        return invokeStep(result);
    }

    @Override
    public String toString() {
        return getCompletion() == null ? Reflection.renderLambdaToString(this) : super.toString();
    }
}
