/*
 * Builds a map from an iterable of pairs by passing it to MapsKt.toMap.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

// Hands on to kotlin.collections.MapsKt.
public final class MapUtils {
    private MapUtils() {
    }

    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }
}
