/*
 * Holds Kotlin's shared empty list under three field names. EMPTY, empty and d all refer to that
 * same instance.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// kotlin.collections.EmptyList (CollectionsKt.emptyList()).
public final class CoroutineIntrinsics {
    public static final List EMPTY = CollectionsKt.emptyList();
    public static final List empty = EMPTY;
    public static final List d = EMPTY;

    private CoroutineIntrinsics() {
    }
}
