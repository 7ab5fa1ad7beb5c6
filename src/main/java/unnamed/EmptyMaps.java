/*
 * Exposes the stdlib's read-only empty map as two static fields.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

// kotlin.collections.EmptyMap (MapsKt.emptyMap()).
public final class EmptyMaps {
    public static final Map INSTANCE = MapsKt.emptyMap();
    /**
     * Aliases INSTANCE, so both names refer to one object.
     */
    public static final Map EMPTY_MAP = INSTANCE;

    private EmptyMaps() {
    }
}
