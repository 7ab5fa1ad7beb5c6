/*
 * Static access to Kotlin's throwIndexOverflow, which throws ArithmeticException once a counted
 * index would pass Int.MAX_VALUE.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.throwIndexOverflow.
public final class CollectionErrors {
    private CollectionErrors() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
