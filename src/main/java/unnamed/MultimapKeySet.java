/*
 * Presents the keys of a multimap's backing map as a set view. Lookups, size, equality and hashing
 * go straight to that map, while removals also keep the multimap's totalSize in step. Iteration
 * walks the map's entries through a KeyIterator, which clear reuses.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MultimapKeySet extends KeySetBase {
    public final MapBackedMultimap multimap;
    public final EntryMap map;

    public MultimapKeySet(MapBackedMultimap multimap, EntryMap map) {
        this.multimap = multimap;
        // getClass() here rejects a null map with NullPointerException at construction.
        map.getClass();
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        Iterator entries = this.map.entrySet().iterator();
        return new KeyIterator(this, entries);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final boolean remove(Object obj) {
        Collection collection = (Collection) this.map.remove(obj);
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            // A key holding 3 values lowers totalSize by 3 and returns true. A key mapped to an
            // empty collection is still removed but returns false.
            this.multimap.totalSize -= size;
            if (size > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final void clear() {
        Iterator it = iterator();
        while (true) {
            KeyIterator keyIterator = (KeyIterator) it;
            if (!keyIterator.hasNext()) {
                return;
            }
            keyIterator.next();
            // Keys go one by one through KeyIterator.remove rather than a bulk map.clear().
            keyIterator.remove();
        }
    }
}
