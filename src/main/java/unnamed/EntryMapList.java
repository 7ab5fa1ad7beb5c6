/*
 * Presents an ImmutableMapEntrySet as a list of at most one key/value pair: the size is 1 only
 * when hasEntry is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryMapList extends ImmutableListBase {
    public final ImmutableMapEntrySet entryTable;

    @Override
    public final int size() {
        return this.entryTable.hasEntry ? 1 : 0;
    }

    @Override
    public final Object get(int i) {
        ImmutableMapEntrySet immutableMapEntrySet = this.entryTable;
        IndexChecks.checkIndex(i, immutableMapEntrySet.hasEntry ? 1 : 0);
        // Keys and values alternate in entries, so index 0 reads entries[0] and entries[1]; a null
        // in either slot throws.
        Object obj = immutableMapEntrySet.entries[i * 2];
        Objects.requireNonNull(obj);
        Object obj2 = immutableMapEntrySet.entries[(i * 2) + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    public EntryMapList(ImmutableMapEntrySet immutableMapEntrySet) {
        super((byte) 0);
        this.entryTable = immutableMapEntrySet;
    }

}
