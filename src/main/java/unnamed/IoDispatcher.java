/*
 * Fetches the IO coroutine dispatcher once, when the class initializes.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// Hands on to kotlinx.coroutines.Dispatchers.getIO().
public final class IoDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();
}
