/*
 * A static Java entry to Kotlin's chunked, which splits an iterable into lists of at most size
 * elements.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.chunked.
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    public static ArrayList chunked(Iterable<?> iterable, int size) {
        // size must be positive, or chunked throws IllegalArgumentException.
        return (ArrayList) CollectionsKt.chunked(iterable, size);
    }
}
