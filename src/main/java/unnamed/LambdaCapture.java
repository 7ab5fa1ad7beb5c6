/*
 * Replays one of three composable calls as a Function2 of (Composer, Integer), with the other
 * arguments captured at construction. The constructor used fixes kind: 0 calls StateViews.render,
 * 1 calls the captured ComposableLambdaImpl, and 2 calls OptionViews.option. The fields are typed
 * Object so that each constructor can put different types into the same four slots, and invoke
 * casts them back for each kind. The captured changedFlags reach each call through
 * RecomposeFlags.update, with 1 ORed in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaCapture implements Function2 {
    public final Object owner;
    public final Object handler;
    public final Object fallback;
    public final Object label;
    public final int changedFlags;
    /**
     * Any value other than 0 or 1 takes the default branch in invoke; the constructors only ever
     * set 0, 1 or 2.
     */
    public final byte kind;

    public LambdaCapture(MessengerState owner, Function1 handler, Function0 label,
                         Function0 fallback, int changedFlags) {
        this.owner = owner;
        this.kind = 0;
        this.handler = handler;
        this.label = label;
        this.fallback = fallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Slots are reused by position, not by name: the Timeline goes into fallback and the Function0
     * callback into label.
     */
    public LambdaCapture(ComposableLambdaImpl owner, AnimatedTarget handler, Timeline fallback,
                         Function0 label, int changedFlags) {
        this.owner = owner;
        this.kind = 1;
        this.handler = handler;
        this.fallback = fallback;
        this.label = label;
        this.changedFlags = changedFlags;
    }


    /**
     * Here label holds the ItemSpec and fallback holds the ItemStyle.
     */
    public LambdaCapture(Boolean owner, ItemSpec label, ItemStyle fallback,
                         Function1 handler, int changedFlags) {
        this.owner = owner;
        this.kind = 2;
        this.label = label;
        this.fallback = fallback;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                MessengerState state = (MessengerState) this.owner;
                Function1 handler = (Function1) this.handler;
                Function0 label = (Function0) this.label;
                Function0 fallback = (Function0) this.fallback;
                Composer composer = (Composer) a0;
                ((Integer) a1).intValue();
                StateViews.render(state, handler, label, fallback, composer, RecomposeFlags.update(this.changedFlags | 1));
                return unit;
            }
            case 1: {
                ComposableLambdaImpl cell = (ComposableLambdaImpl) this.owner;

                AnimatedTarget target = (AnimatedTarget) this.handler;
                Timeline timeline = (Timeline) this.fallback;
                Function0 callback = (Function0) this.label;


                Composer composer = (Composer) a0;
                ((Integer) a1).getClass();
                cell.invoke(target, timeline, callback, composer, RecomposeFlags.update(this.changedFlags) | 1);
                return unit;
            }
            default: {
                Boolean m = (Boolean) this.owner;
                ItemSpec label = (ItemSpec) this.label;
                ItemStyle fallback = (ItemStyle) this.fallback;
                Function1 handler = (Function1) this.handler;

                Composer composer = (Composer) a0;
                ((Integer) a1).getClass();
                OptionViews.option(m, label, fallback, handler, composer, RecomposeFlags.update(this.changedFlags | 1));
                return unit;
            }
        }
    }
}
