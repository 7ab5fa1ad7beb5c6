/*
 * A mutable set whose size() always delegates to elementCount(), which each concrete subclass must
 * supply.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableSet;
import java.util.AbstractSet;

public abstract class AbstractCountedSet<T> extends AbstractSet<T> implements KMutableSet {
    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return elementCount();
    }

    public abstract int elementCount();
}
