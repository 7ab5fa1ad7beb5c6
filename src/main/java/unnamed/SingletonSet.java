/*
 * Immutable set that answers membership from a KeyMap and takes order, copying and iteration from
 * an ImmutableListBase; its size is fixed at one.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet extends ImmutableSetBase {
    public final transient KeyMap map;
    public final transient ImmutableListBase list;

    public SingletonSet(KeyMap map, ImmutableListBase list) {
        super((byte) 1);
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] objects) {
        return this.list.copyInto(objects);
    }

    @Override
    public final boolean contains(Object obj) {
        // An element is contained when the map holds a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // getClass throws if map is null; the size returned is always one.
        this.map.getClass();
        return 1;
    }
}
