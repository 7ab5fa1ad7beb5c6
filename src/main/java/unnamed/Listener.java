package unnamed;

import kotlin.jvm.internal.Lambda;

// kotlin.jvm.internal.Lambda, the base of lambda classes.
public abstract class Listener extends Lambda {
    protected Listener(int arity) {
        super(arity);
    }
}
