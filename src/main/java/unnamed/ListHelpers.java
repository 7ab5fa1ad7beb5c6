/*
 * Gives Java code a list's last index from the Kotlin library: size minus one, so an empty list
 * gives -1.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.
public final class ListHelpers {
    private ListHelpers() {
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
