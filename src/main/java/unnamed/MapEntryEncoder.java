/*
 * Encoder whose behaviour is set by kind. Kinds 1, 3, 5 and 7 write a Map.Entry into the output
 * handle as two fields, key then value, and each kind uses its own pair of descriptors. Kind 0,
 * the other even kinds and any kind above 7 throw EncodeFailureException naming the value's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Accessor {
    public static final MapEntryEncoder UNSUPPORTED_TYPE;
    public static final MapEntryEncoder MAP_ENTRY;
    public static final MapEntryEncoder UNSUPPORTED_MAP;
    public static final MapEntryEncoder SET_ENTRY;
    public static final MapEntryEncoder UNSUPPORTED_SET;
    /**
     * Set at construction and switched on by every encode call, so an instance keeps one behaviour
     * for its whole life.
     */
    public final byte kind;

    static {
        UNSUPPORTED_TYPE = new MapEntryEncoder((byte) 0);
        MAP_ENTRY = new MapEntryEncoder((byte) 1);
        UNSUPPORTED_MAP = new MapEntryEncoder((byte) 2);
        SET_ENTRY = new MapEntryEncoder((byte) 3);
        UNSUPPORTED_SET = new MapEntryEncoder((byte) 4);
    }

    public MapEntryEncoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        switch (this.kind) {
            case 0: {
                Handle handle = (Handle) output;
                FallbackEncoder encoder = EncoderRegistry.FALLBACK;
                // value.getClass() runs first, so a null value raises NullPointerException instead
                // of EncodeFailureException.
                throw new EncodeFailureException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            case 1: {
                // The value must be a Map.Entry or this cast throws ClassCastException; the key is
                // added before the value.
                Map.Entry entry = (Map.Entry) value;
                Handle handle = (Handle) output;
                handle.add(EntryDescriptors.KEY, entry.getKey());
                handle.add(EntryDescriptors.VALUE, entry.getValue());
                return;
            }
            case 2: {
                Handle handle = (Handle) output;
                // getCanonicalName is null for anonymous and local classes, and String.valueOf
                // turns that into the text null, just as the string concatenation in kind 0 does.
                throw new EncodeFailureException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            }
            case 3: {
                // Same shape as kind 1, but keyed by PairDescriptors.
                Map.Entry entry = (Map.Entry) value;
                Handle handle = (Handle) output;
                handle.add(PairDescriptors.KEY, entry.getKey());
                handle.add(PairDescriptors.VALUE, entry.getValue());
                return;
            }
            case 4: {
                Handle handle = (Handle) output;
                throw new EncodeFailureException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            }
            case 5: {
                Map.Entry entry = (Map.Entry) value;
                Handle handle = (Handle) output;
                handle.add(KeyValueDescriptors.KEY, entry.getKey());
                handle.add(KeyValueDescriptors.VALUE, entry.getValue());
                return;
            }
            case 6: {
                Handle handle = (Handle) output;
                throw new EncodeFailureException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            }
            case 7: {
                Map.Entry entry = (Map.Entry) value;
                Handle handle = (Handle) output;
                handle.add(MappingDescriptors.KEY, entry.getKey());
                handle.add(MappingDescriptors.VALUE, entry.getValue());
                return;
            }
            // Kinds 8 and above also land here and throw.
            default: {
                Handle handle = (Handle) output;
                throw new EncodeFailureException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            }
        }
    }
}
