/*
 * Immutable carrier of type, count, extras and owner, plus a navigate action that chooses which
 * node's o value goes to the callback. navigate starts from scope.d and uses the outer node J.c.V
 * only when settings.q() is true and that node exists.
 */
package unnamed;

import java.util.Map;

public final class NavigationState implements b11 {
    public final int type;
    public final int count;
    public final Map extras;
    public final a3 owner;
    public final pp0 settings;
    public final vp0 scope;
    public final fd0 callback;

    public NavigationState(int type, int count, Map extras, a3 owner, pp0 settings, vp0 scope, fd0 callback) {
        this.type = type;
        this.count = count;
        this.extras = extras;
        this.owner = owner;
        this.settings = settings;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Map getExtras() {
        // Returns the map given to the constructor itself, so later changes to that map are
        // visible here.
        return this.extras;
    }

    @Override
    public final void navigate() {
        hp0 node = this.scope.d;
        boolean useOuter = this.settings.q();
        fd0 callback = this.callback;
        if (useOuter) {
            uv0 outer = node.J.c.V;
            if (outer != null) {
                callback.i(outer.o);
                return;
            }
        }
        // Reached when settings.q() is false or when V is null, so a missing outer node falls back
        // to J.c.o.
        callback.i(node.J.c.o);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final fd0 getOwner() {
        return this.owner;
    }

    @Override
    public final int getType() {
        return this.type;
    }
}
