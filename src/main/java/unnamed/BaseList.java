/*
 * Abstract list base that routes the standard size and index-based remove calls to getSize and
 * removeAt, which subclasses must supply.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.AbstractList;
import java.util.List;

public abstract class BaseList extends AbstractList implements List, KMappedMarker {
    public BaseList() {}

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    public BaseList(int i) {}
}
