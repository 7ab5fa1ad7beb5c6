/*
 * Builds a Set from a Java array through Kotlin's setOf, for Java callers.
 */
package unnamed;

import java.util.Set;

// Hands on to kotlin.collections.SetsKt.
public abstract class SetUtils {
    public static Set setOf(Object[] elements) {
        // The array is taken as setOf's vararg: duplicates collapse to one element, and iteration
        // keeps each element's first position in the array.
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
