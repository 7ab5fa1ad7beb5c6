/*
 * A zero-argument action that binds one item to a one-argument callback, so it can be passed
 * wherever an Action0 is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every kind does the same thing: it passes the item to callback and returns
 * UnitValue.INSTANCE.
 */
public final class ItemClickAction implements Action0 {
    public final byte kind;
    public final Function1 callback;
    public final Object item;

    /**
     * Stores the callback and item for a later invoke; nothing runs at construction.
     */
    public ItemClickAction(Function1 callback, Object searchItem, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = searchItem;
    }

    /**
     * The value returned by the callback is discarded.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = UnitValue.INSTANCE;
        Object searchItem = this.item;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(searchItem);
                return unit;
            default:
                callback.invoke(searchItem);
                return unit;
        }
    }
}
