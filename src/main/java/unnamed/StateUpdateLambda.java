/*
 * Chooses a target by variant and sends it the two arguments. Variant 0 invokes the
 * ComposableLambdaImpl held in d with the composer and the changed flags. Any other variant
 * launches a LoadPageAction on the Scope held in d, passing it the TimeValue's long value.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class StateUpdateLambda extends o2 implements td0 {
    public final byte variant;

    /**
     * All arguments except variant are passed to the o2 constructor unchanged, and variant alone
     * decides the branch in h.
     */
    public StateUpdateLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object h(Object first, Object second) {
        Object receiver = this.d;
        switch (this.variant) {
            case 0:
                le0 composer = (le0) first;
                int changed = ((Number) second).intValue();
                ((ComposableLambdaImpl) receiver).invoke(composer, changed);
                return Unit.INSTANCE;
            default:
                long value = ((TimeValue) first).a;
                Scope scope = (Scope) receiver;
                Coroutines.launch$default(scope.scope.coroutineContext(), null, new LoadPageAction(scope, value, null, (byte) 1), 3);
                return Unit.INSTANCE;
        }
    }
}
