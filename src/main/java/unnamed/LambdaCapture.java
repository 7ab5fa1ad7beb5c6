package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * One class serves three call sites. kind is fixed by the constructor, and the shared fields hold
 * different types per kind.
 */
public final class LambdaCapture implements Function2 {
    public final Object owner;
    public final Object handler;
    public final Object fallback;
    public final Object label;
    public final int changedFlags;
    public final byte kind;

    /**
     * Kind 0 renders a messenger state view with a handler and two callbacks.
     */
    public LambdaCapture(MessengerState owner, Function handler, Callback label,
                         Callback fallback, int changedFlags) {
        this.owner = owner;
        this.kind = 0;
        this.handler = handler;
        this.label = label;
        this.fallback = fallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 shows a state cell for an animated target along a timeline.
     */
    public LambdaCapture(StateCell owner, AnimatedTarget handler, Timeline fallback,
                         Callback label, int changedFlags) {
        this.owner = owner;
        this.kind = 1;
        this.handler = handler;
        this.fallback = fallback;
        this.label = label;
        this.changedFlags = changedFlags;
    }


    /**
     * Kind 2 renders one option. The Boolean owner is passed through as the option's value
     * argument.
     */
    public LambdaCapture(Boolean owner, ItemSpec label, ItemStyle fallback,
                         Function handler, int changedFlags) {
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
                Function handler = (Function) this.handler;
                Callback label = (Callback) this.label;
                Callback fallback = (Callback) this.fallback;
                Composer composer = (Composer) a0;
                ((Integer) a1).intValue();
                StateViews.render(state, handler, label, fallback, composer, RecomposeFlags.update(this.changedFlags | 1));
                return unit;
            }
            case 1: {
                StateCell cell = (StateCell) this.owner;

                AnimatedTarget target = (AnimatedTarget) this.handler;
                Timeline timeline = (Timeline) this.fallback;
                Callback callback = (Callback) this.label;


                Composer composer = (Composer) a0;
                ((Integer) a1).getClass();
                cell.show(target, timeline, callback, composer, RecomposeFlags.update(this.changedFlags) | 1);
                return unit;
            }
            default: {
                Boolean m = (Boolean) this.owner;
                ItemSpec label = (ItemSpec) this.label;
                ItemStyle fallback = (ItemStyle) this.fallback;
                Function handler = (Function) this.handler;

                Composer composer = (Composer) a0;
                ((Integer) a1).getClass();
                OptionViews.option(m, label, fallback, handler, composer, RecomposeFlags.update(this.changedFlags | 1));
                return unit;
            }
        }
    }
}
