/*
 * Walks a pz0 by index, and the mode byte chooses what next() yields: a new nz0 for the index in
 * mode 0, the element of the set's d array in mode 1, or the element of its e array in any other
 * mode. Each call runs b() and compares the cursor d with the set's i. If in range, it advances d,
 * stores the returned index in e and calls c(). Past the bound it calls cd.u() and returns null.
 * The constructor stores the set in g, seeds e with -1 and f with the set's k, and calls c() once.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableIterator;
import java.util.Iterator;

public final class SlotIterator extends oz0 implements Iterator, KMutableIterator {
    public final byte mode;

    public SlotIterator(pz0 persistentHashSet, byte b) {
        super(0);
        this.mode = b;
        this.g = persistentHashSet;
        this.e = -1;
        this.f = persistentHashSet.k;
        c();
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                b();
                int i = this.d;
                pz0 persistentDualHashSet = (pz0) this.g;
                // Example: with i = 2 and d = 1, this call yields index 1 and leaves d = 2 and e =
                // 1; the following call sees 2 < 2 fail.
                if (i < persistentDualHashSet.i) {
                    this.d = i + 1;
                    this.e = i;
                    nz0 entry = new nz0(persistentDualHashSet, i);
                    c();
                    return entry;
                }
                cd.u();
                return null;
            case 1:
                b();
                int i2 = this.d;
                pz0 persistentDualHashSet2 = (pz0) this.g;
                if (i2 < persistentDualHashSet2.i) {
                    this.d = i2 + 1;
                    this.e = i2;
                    Object obj = persistentDualHashSet2.d[i2];
                    c();
                    return obj;
                }
                cd.u();
                return null;
            default:
                b();
                int i3 = this.d;
                pz0 persistentDualHashSet3 = (pz0) this.g;
                if (i3 < persistentDualHashSet3.i) {
                    this.d = i3 + 1;
                    this.e = i3;
                    Object[] all = persistentDualHashSet3.e;
                    Object obj2 = all[this.e];
                    c();
                    return obj2;
                }
                cd.u();
                return null;
        }
    }
}
