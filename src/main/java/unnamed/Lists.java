/*
 * Hands Java code the shared empty list and single-item lists from the Kotlin library.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.
public final class Lists {
    /**
     * Raw and read-only; every reader gets this one instance.
     */
    public static final List EMPTY = CollectionsKt.emptyList();

    private Lists() {
    }

    public static <T> List<T> listOf(T item) {
        return CollectionsKt.listOf(item);
    }
}
