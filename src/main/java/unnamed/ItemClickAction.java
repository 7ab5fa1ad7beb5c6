package unnamed;

import kotlin.Unit;

/**
 * Every kind does the same thing: it passes the item's value to callback and returns
 * UnitValue.INSTANCE.
 */
public final class ItemClickAction implements Action0 {
    public final byte kind;
    public final Action1 callback;
    public final SearchItem item;

    public ItemClickAction(Action1 callback, SearchItem searchItem, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = searchItem;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = UnitValue.INSTANCE;
        SearchItem searchItem = this.item;
        Action1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(searchItem.value);
                return unit;
            default:
                callback.invoke(searchItem.value);
                return unit;
        }
    }
}
