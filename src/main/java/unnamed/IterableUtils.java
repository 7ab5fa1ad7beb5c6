/*
 * Returns the size of a Collection and 10 for any other Iterable, for use as a capacity estimate.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.collectionSizeOrDefault.
public final class IterableUtils {
    private IterableUtils() {
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
