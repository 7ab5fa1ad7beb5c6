/*
 * Cancellation listener whose kind byte picks the action: kind 0 cancels target as a ContextHolder
 * with a null argument, and any other kind clears selection on target as a TextLayoutProvider.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final byte kind;

    public final Object target;

    public CancelListener(Object target, byte type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        if(kind == (byte)0) {
            reset();
        }else {
            deselect();
        }
    }

    private void reset() {
        ((ContextHolder) target).cancel(null);
    }
    private void deselect() {
        TextLayoutProvider provider = (TextLayoutProvider) target;
        if(provider != null) {
            SelectionManager manager = provider.manager;
            if(manager != null) {
                manager.deselect(SelectionStatus.NONE);
            }

            // The field is read again instead of reusing the local, so select goes to whatever
            // manager the provider holds after deselect.
            manager = provider.manager;
            if(manager != null) {
                manager.select(SelectionStatus.NONE);
            }
        }
    }
}
