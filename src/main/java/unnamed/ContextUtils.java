/*
 * Merges two coroutine contexts; an element of second replaces the element of first with the same
 * key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

// CoroutineContext.plus.
public final class ContextUtils {
    private ContextUtils() {
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
