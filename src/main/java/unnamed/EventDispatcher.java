/*
 * Handles one argument against a shared ks0, and the mode byte fixed at construction picks the
 * action. Mode 0 puts a ro0 into the c field of ks0.d() when that is non-null, mode 1 writes a
 * Boolean into state q, mode 2 reacts to a new l32 selection, and modes 3 and up pass dj0.a to
 * r.C. Every mode casts its argument first, so an argument of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;

public final class EventDispatcher implements fd0 {
    public final byte mode;
    public final ks0 selectionManager;

    public EventDispatcher(ks0 selectionManager, byte b) {
        this.mode = b;
        this.selectionManager = selectionManager;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.mode) {
            case 0:
                ro0 it = (ro0) obj;
                z32 d = this.selectionManager.d();
                if (d != null) {
                    d.c = it;
                }
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                this.selectionManager.q.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 2:
                l32 selection = (l32) obj;
                pb1 skipButtonVisible = this.selectionManager.t;
                hb current = this.selectionManager.j;
                // When jm0.a returns false for selection.a.e and the current j's e (null if j is
                // null), k goes back to cg0.None and exactly one flag is cleared: t if it is true,
                // otherwise s.
                if (!jm0.a(selection.a.e, current != null ? current.e : null)) {
                    this.selectionManager.k.setValue(cg0.None);
                    if (((Boolean) skipButtonVisible.getValue()).booleanValue()) {
                        skipButtonVisible.setValue(Boolean.FALSE);
                    } else {
                        this.selectionManager.s.setValue(Boolean.FALSE);
                    }
                }
                // The f, e and u.i calls run for every selection, changed or not, while the s call
                // on b.a runs only when b.a is non-null.
                this.selectionManager.f(f42.b);
                this.selectionManager.e(f42.b);
                this.selectionManager.u.i(selection);
                bi1 scopeUpdate = this.selectionManager.b;
                gu job = scopeUpdate.a;
                if (job != null) {
                    job.s(scopeUpdate, null);
                }
                return Unit.INSTANCE;
            case 3:
                dj0 message = (dj0) obj;
                this.selectionManager.r.C(message.a);
                return Unit.INSTANCE;
            // Modes 3 and above do the same thing, but this branch returns C's result instead of
            // Unit.INSTANCE.
            default:
                dj0 message2 = (dj0) obj;
                return this.selectionManager.r.C(message2.a);
        }
    }
}
