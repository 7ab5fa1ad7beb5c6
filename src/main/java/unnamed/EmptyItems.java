/*
 * Holds the Kotlin stdlib's shared read-only empty list as a Java static field.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// kotlin.collections.EmptyList (CollectionsKt.emptyList()).
public final class EmptyItems {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyItems() {
    }
}
