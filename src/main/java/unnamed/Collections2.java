/*
 * Static Java access to Kotlin's firstOrNull for lists, which gives null when the list is empty.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.firstOrNull.
public final class Collections2 {
    private Collections2() {
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
