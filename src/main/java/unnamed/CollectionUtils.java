/*
 * Gives Java code static access to Kotlin's collection functions: building lists, reading the
 * first, last or an indexed element with or without a null fallback, taking leading or trailing
 * elements, copying, concatenating, sorting and joining into text. sorted, sort and sortedWith all
 * make one call. Every method passes its arguments straight on, except joinToString. That method
 * fixes the prefix, postfix, limit and truncation, and it uses the mask to pick the transform.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.
public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static <T> List<T> singletonList(T item) {
        return CollectionsKt.listOf(item);
    }

    /**
     * Throws NoSuchElementException when the iterable is empty; firstOrNull returns null instead.
     */
    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /**
     * Throws NoSuchElementException when the iterable is empty; lastOrNull returns null instead.
     */
    public static <T> T last(Iterable<? extends T> iterable) {
        return CollectionsKt.last(iterable);
    }

    public static <T> T lastOrNull(Iterable<? extends T> iterable) {
        return CollectionsKt.lastOrNull(iterable);
    }

    /**
     * The index comes first. The result is null for an index below 0 or at or past the size; for
     * example, index 3 on a 3-element list gives null.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * elementAt throws IndexOutOfBoundsException when index is outside the iterable; for example,
     * index 2 of a 2-element set.
     */
    public static <T> T pick(Iterable<? extends T> iterable, int index) {
        return CollectionsKt.elementAt(iterable, index);
    }

    public static ArrayList chunked(Iterable<?> iterable, int size) {
        return (ArrayList) CollectionsKt.chunked(iterable, size);
    }

    /**
     * Returns the first n elements, or all of them when n is larger than the count; a negative n
     * throws IllegalArgumentException.
     */
    public static <T> List<T> take(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    // takeLast(list, n)
    public static <T> List<T> limit(int n, List<? extends T> list) {
        // For list [a, b, c] and n 2 the result is [b, c]; a negative n throws
        // IllegalArgumentException.
        return CollectionsKt.takeLast(list, n);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        // Always builds a new mutable list, so later changes to it leave the source untouched.
        return CollectionsKt.toMutableList(iterable);
    }

    public static <T> List<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // The sort is stable: elements that the comparator calls equal keep their input order.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> sorted(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // Same call as sortedWith.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> sort(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // Same call as sortedWith.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    // joinToString with every argument after the separator left at its default (mask 62).
    public static String joinToString(Iterable<?> iterable, CharSequence separator, Object prefix, Object postfix,
            Object transform, int mask) {
        // Bit 32 of the mask left out means the caller passed its own transform.
        return CollectionsKt.joinToString(iterable, separator, "", "", -1, "...",
                (mask & 32) == 0 ? (kotlin.jvm.functions.Function1) transform : null);
    }
}
