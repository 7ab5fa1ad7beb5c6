/*
 * Static Java entries to Kotlin list helpers: building a list from varargs, joining a collection
 * with an iterable, and copying an iterable to a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static ArrayList plus(Collection<?> first, Iterable<?> second) {
        // Returns a new list with first's elements followed by second's; neither input changes.
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
