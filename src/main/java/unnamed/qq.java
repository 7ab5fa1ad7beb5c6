/*
 * Provides Kotlin list helpers for joining two lists, sorting with a comparator, taking a tail and
 * indexing. Where a count or index is needed, it comes before the list.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

// kotlin.collections.CollectionsKt under R8's name: the list helpers that the code calls.
public final class qq {
    private qq() {
    }

    /** plus */
    public static <T> List<T> B(Collection<? extends T> first, Iterable<? extends T> second) {
        // Returns a new list with the elements of first followed by those of second.
        return CollectionsKt.plus(first, second);
    }

    /** sortedWith */
    public static <T> List<T> D(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** takeLast */
    public static <T> List<T> F(int count, List<? extends T> items) {
        // A negative count throws, and a count larger than the list returns every element, so F(5,
        // [a, b]) gives [a, b].
        return (List<T>) CollectionsKt.takeLast(items, count);
    }

    /** get */
    public static <T> T v(int index, List<? extends T> items) {
        // An index out of range throws from the list's own get.
        return items.get(index);
    }
}
