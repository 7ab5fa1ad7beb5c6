/*
 * Deferred action on an item tracked by its owner: kind 0 re-applies the item's position to its
 * holder's view, and other kinds drop the item from the owner's active and pending collections.
 */
package unnamed;

public final class ViewUpdateRunnable implements Runnable {
    public final byte kind;
    public final ViewItem item;
    public final ItemHolder owner;

    public ViewUpdateRunnable(ItemHolder owner, ViewItem item, byte b) {
        this.kind = b;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ItemHolder owner = this.owner;
        ViewItem item = this.item;
        switch (b) {
            case 0:
                // Skips the update when the item is no longer active, for instance after a
                // removing runnable for it has already run.
                if (owner.active.contains(item)) {
                    int i = item.position;
                    Builder.apply(item.holder.mView, i);
                    return;
                }
                return;
            default:
                owner.active.remove(item);
                owner.pending.remove(item);
                return;
        }
    }
}
