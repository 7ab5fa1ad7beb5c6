/*
 * View-model that owns an item list and empties it in place when clearItems runs.
 */
package unnamed;

public class ListClearingTask
extends ViewModelBase {
    public static final ModelFactory INSTANCE = new ModelFactory();
    public final ItemList items = new ItemList(0);

    @Override
    public final void clearItems() {
        ItemList itemList = this.items;
        int count = itemList.count;
        // Each used slot is set to null so the old items are no longer referenced; count then
        // resets to zero, and the backing array stays allocated.
        if (count >= 0) {
            Object[] elements = itemList.elements;
            for (int i = 0; i < count; ++i) {
                elements[i] = null;
            }
            itemList.count = 0;
            return;
        }
        itemList.get(0).getClass();
        Failures.report();
    }
}
