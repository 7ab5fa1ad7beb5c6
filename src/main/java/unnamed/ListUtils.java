/*
 * Java-callable wrappers over Kotlin list helpers that build lists from items or arrays, read and
 * remove elements, report sizes and join two lists.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static <T> List<T> fromArray(T[] items) {
        return CollectionsKt.listOf(items);
    }

    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> singletonList(T item) {
        return CollectionsKt.listOf(item);
    }

    public static <T> T first(List<? extends T> list) {
        // Throws NoSuchElementException when the list is empty.
        return CollectionsKt.first(list);
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        // The index comes first here; an index outside the list gives null instead of an
        // exception.
        return CollectionsKt.getOrNull(list, index);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void throwIndexOverflow() {
        // Always throws ArithmeticException.
        CollectionsKt.throwIndexOverflow();
    }

    // collectionSizeOrDefault(iterable, 10): the starting capacity of a mapped list.
    public static int toList(Iterable<?> iterable) {
        // Returns the collection's size, or 10 when the iterable is not a Collection, for example
        // a plain Sequence-backed iterable.
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int collectionSize(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    // removeLast()
    public static <T> T compact(List<T> list) {
        // Removes and returns the last element; an empty list throws NoSuchElementException.
        return CollectionsKt.removeLast(list);
    }

    public static <T> List<T> concat(Collection<? extends T> first, Iterable<? extends T> second) {
        // Returns a new list holding first's elements, then second's.
        return CollectionsKt.plus(first, second);
    }
}
