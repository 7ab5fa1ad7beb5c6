/*
 * Builds read-only lists from a single element or from varargs, using Kotlin's listOf.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

// kotlin.collections.CollectionsKt.listOf under R8's names.
public final class rq {
    private rq() {
    }

    public static <T> List<T> g(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> h(T... elements) {
        // A call with no arguments gives an empty list.
        return CollectionsKt.listOf(elements);
    }
}
