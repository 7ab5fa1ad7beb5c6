/*
 * Static hand-off to Kotlin's addAll, which adds each element to the collection and returns
 * whether the collection changed.
 */
package unnamed;

import java.util.Collection;

// Hands on to kotlin.collections.CollectionsKt.addAll.
public abstract class CollectionOps {
    public static boolean addAll(Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(collection, elements);
    }
}
