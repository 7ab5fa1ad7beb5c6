package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

// kotlin.jvm.internal.FunctionReferenceImpl, the base of bound function-reference lambdas; d is the
// bound receiver (CallableReference.receiver).
public abstract class o2 extends FunctionReferenceImpl {
    public final Object d;

    protected o2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.d = receiver;
    }
}
