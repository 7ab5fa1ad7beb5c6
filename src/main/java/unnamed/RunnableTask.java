/*
 * Runnable whose kind byte picks its work. Kind 0, set by the no-argument constructor, refreshes
 * the layout-bounds display of every registered HostView. Kind 1, set by the other constructor,
 * does nothing when run.
 */
package unnamed;

import android.os.Build;

public final class RunnableTask implements Runnable {
    public final byte kind;

    public RunnableTask() {
        this.kind = 0;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Re-reads the layout bounds debug flag and invalidates every registered view
                ViewList views = HostView.INSTANCES;
                // The list is locked for the whole pass, so code that also locks it cannot add or
                // remove views mid-loop.
                synchronized (views) {
                    // Below API 30 each view re-reads the flag, and only views whose value changed
                    // are invalidated; on 30 and above every view is invalidated unconditionally.
                    if (Build.VERSION.SDK_INT < 30) {
                        Object[] items = views.items;
                        int count = views.size;
                        // The loop stops at size rather than items.length, so slots past the live
                        // count are never read.
                        for (int index = 0; index < count; index++) {
                            HostView view = (HostView) items[index];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class propertiesClass = HostView.systemProperties;
                            view.setShowLayoutBounds(DebugFlags.showLayoutBounds());
                            // The flag is compared before and after the update; a view showing
                            // false before and true after gets its layers invalidated.
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                HostView.invalidateLayers(view.getRoot());
                            }
                        }
                    } else {
                        Object[] items = views.items;
                        int count = views.size;
                        for (int index = 0; index < count; index++) {
                            HostView.invalidateLayers(((HostView) items[index]).getRoot());
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Both arguments are ignored; this constructor only selects kind 1.
     */
    public RunnableTask(HostRef hostRef, int i) {
        this.kind = 1;
    }
}
