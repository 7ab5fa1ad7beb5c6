/*
 * Immutable hash-trie map whose put returns either this map or a new one built on the trie node
 * put produces. Lookups first type-check the key or value and only then defer to
 * PersistentHashMapBase. toBuilder and asBuilder both return a builder seeded with this map.
 */
package unnamed;

import java.util.Map;

public final class PersistentHashMap extends PersistentHashMapBase implements ImmutableMap {
    /**
     * Shared empty map built on TrieNode.EMPTY with size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);

    @Override
    public final MapBuilder toBuilder() {
        // toBuilder and asBuilder behave identically: each returns a new builder whose map field
        // points at this instance.
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.map = this;
        return builder;
    }

    @Override
    public final MapBuilder asBuilder() {
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.map = this;
        return builder;
    }

    @Override
    public final boolean containsKey(Object key) {
        // Only Key instances can be stored through put, so any other object returns false without
        // touching the trie.
        if (!(key instanceof Key)) {
            return false;
        }

        return super.containsKey((Key)key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof Value)) {
            return false;
        }

        return super.containsValue((Value) value);
    }

    public final PersistentHashMap put(Key key, Value value) {
        int keyHash = key.hashCode();
        // Passes the key's hashCode and a starting argument of 0 to the root node. A null result
        // returns this map unchanged. Otherwise size rises by one only when sizeChanged is set;
        // for example, size 5 stays 5 when sizeChanged is false and becomes 6 when it is true.
        PutResult put = root.put(keyHash, 0, key, value);
        return put != null
                ? new PersistentHashMap((TrieNode) put.node, size + (put.sizeChanged ? 1 : 0))
                : this;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof Key)) {
            // A non-Key argument returns null, the same as a missing key.
            return null;
        }

        return (Value) super.get((Key) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof Key)) {
            // A non-Key argument returns defaultValue as given.
            return defaultValue;
        }

        return (Value) super.getOrDefault((Key) key, (Value) defaultValue);
    }

    public PersistentHashMap(TrieNode node, int size) {
        super(node, size);
    }
}
