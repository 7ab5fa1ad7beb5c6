/*
 * Set view that takes iteration and array copying from the backing list and answers membership
 * from the backing map.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeyList extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient ImmutableListBase list;

    public MapKeyList(ImmutableMapBase map, ImmutableListBase list) {
        super((byte) 0);
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] dest) {
        return this.list.copyInto(dest);
    }

    @Override
    public final boolean contains(Object o) {
        // A key counts as present only when map.get returns a non-null value for it.
        return this.map.get(o) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        this.map.getClass();
        return 1;
    }
}
