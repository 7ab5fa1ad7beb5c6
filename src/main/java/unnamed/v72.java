package unnamed;

import kotlin.Unit;

// kotlin.Unit.INSTANCE.
public final class v72 {
    public static final Unit a = Unit.INSTANCE;

    private v72() {
    }
}
