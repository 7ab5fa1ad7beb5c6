/*
 * An eg that keeps a cx scope and returns it from e. Its r method waits until an n10 slot no
 * longer holds the ji2.b marker, calls p on the slot if it holds a kk, and then sets parent to
 * ur.e.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class ScopedComponent
extends eg {
    public transient ew parent;
    public final cx scope;

    @Override
    public cx e() {
        cx flow = this.scope;
        return flow;
    }

    public ScopedComponent(ew continuation) {
        // A null continuation gives a null scope.
        this(continuation, continuation != null ? continuation.e() : null);
    }

    public ScopedComponent(ew continuation, cx flow) {
        super(continuation);
        this.scope = flow;
    }

    @Override
    public final void r() {
        kk awaitContinuation;
        ew continuation = this.parent;
        // The wait is skipped when parent is null or is this object itself.
        if (!(continuation == null || continuation == this)) {
            ex interceptor = (ex) this.e().m(uk3.t);
            // In this branch parent must be an n10, or the cast fails.
            n10 dispatched = (n10) continuation;
            Unsafe unsafe;
            long offset;
            // Spin while the slot still holds the ji2.b marker.
            do {
                unsafe = fd.a;
                offset = n10.k;
            } while (unsafe.getObjectVolatile(dispatched, offset) == ji2.b);
            // The slot is read again after the loop, so the value used is the latest one and not
            // the one checked in the loop.
            Object object = unsafe.getObjectVolatile(dispatched, offset);
            if (object instanceof kk) {
                awaitContinuation = (kk) object;
            } else {
                awaitContinuation = null;
            }
            if (awaitContinuation != null) {
                awaitContinuation.p();
            }
        }
        // This runs on both paths and replaces whatever parent held before.
        this.parent = ur.e;
    }
}
