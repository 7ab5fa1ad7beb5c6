/*
 * Presents the entries of an ImmutableMap as a collection. Membership is checked by looking the
 * key up in the map, and size comes straight from the map. Iteration and array copying both go
 * through one EntryMapList, which is created on first use and cached in asList.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableCollection {
    public final transient Object[] entries;
    public final transient boolean hasEntry;
    public final transient ImmutableMap map;

    public ImmutableMapEntrySet(ImmutableMap immutableMap, Object[] entries) {
        super((byte) 0);
        this.map = immutableMap;
        this.entries = entries;
        this.hasEntry = true;
    }

    @Override
    public final boolean contains(Object obj) {
        boolean z = obj instanceof Map.Entry;
        if (!z) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry that is not a Map.Entry or has a null value is never contained; otherwise its
        // value must equal what the map returns for its key.
        if (value == null) {
            return false;
        }
        return value.equals(this.map.get(key));
    }

    @Override
    public final Iterator iterator() {
        // Lazily creates the entry list and caches it in asList, so iterator and copyIntoArray
        // share one instance.
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            immutableList = new EntryMapList(this);
            this.asList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            immutableList = new EntryMapList(this);
            this.asList = immutableList;
        }
        return immutableList.copyIntoArray(objArr);
    }
}
