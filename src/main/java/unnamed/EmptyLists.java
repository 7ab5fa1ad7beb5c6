/*
 * Exposes the stdlib's read-only empty list under three static names.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// kotlin.collections.EmptyList (CollectionsKt.emptyList()).
public final class EmptyLists {
    public static final List EMPTY = CollectionsKt.emptyList();
    /**
     * Same object as EMPTY, so identity checks between the names hold.
     */
    public static final List EMPTY_LIST = EMPTY;
    public static final List empty = EMPTY;

    private EmptyLists() {
    }
}
