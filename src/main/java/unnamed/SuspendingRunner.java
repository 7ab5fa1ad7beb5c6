/*
 * Serves as the continuation frame for Runner.run, and its fields hold that call's state between
 * suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingRunner extends ContinuationImpl {
    public Runner parent2;
    public Object result;
    public final Runner owner;
    public int label;
    public Object savedValue;

    public SuspendingRunner(Runner owner, ew continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label, the usual Kotlin coroutine marker, tells run it is being
        // resumed with result rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
