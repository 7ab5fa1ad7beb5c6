/*
 * Map entry that copies key and value from the owner's entry g when built, then serves both from
 * those copies. setValue writes through to the owner's map d only while map.e().d still equals the
 * owner's f. In that case it puts the key, updates the copy and returns the old value; otherwise
 * it calls cd.d() and returns null.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableMap;
import java.util.Map;

public final class SnapshotMapEntry implements Map.Entry, KMutableMap.Entry {
    public final nx1 owner;
    public final Object key;
    public Object value;

    public SnapshotMapEntry(nx1 entryOwner) {
        this.owner = entryOwner;
        Map.Entry entry = entryOwner.g;
        this.key = entry.getKey();
        Map.Entry entry2 = entryOwner.g;
        this.value = entry2.getValue();
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Read before the put so the replaced value can be returned.
        Object next = this.value;
        nx1 entryOwner = this.owner;
        aw1 map = entryOwner.d;
        if (map.e().d == entryOwner.f) {
            map.put(this.key, obj);
            this.value = obj;
            return next;
        }
        cd.d();
        return null;
    }
}
