/*
 * View lookup that prefers the parent container and falls back to the host. findView asks the
 * parent when it has a view, otherwise onFindViewById on the host, and hasView is true if either
 * one has a view.
 */
package unnamed;

import android.view.View;

public final class ViewFinder extends ViewContainer {
    public final ViewHost host;
    public final ViewContainer parent;

    public ViewFinder(ViewHost host, ViewContainer parent) {
        this.host = host;
        this.parent = parent;
    }

    @Override
    public final View findView(int id) {
        ViewContainer container = this.parent;
        return container.hasView() ? container.findView(id) : this.host.onFindViewById(id);
    }

    @Override
    public final boolean hasView() {
        return this.parent.hasView() || this.host.onHasView();
    }
}
