/*
 * Adds the elements of an iterable to a collection through the Kotlin library, for Java callers.
 */
package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.addAll.
public final class ListMerge {
    private ListMerge() {
    }

    public static <T> boolean addAllInto(Collection<? super T> destination, Iterable<? extends T> elements) {
        // Returns true only if the destination changed.
        return CollectionsKt.addAll(destination, elements);
    }
}
