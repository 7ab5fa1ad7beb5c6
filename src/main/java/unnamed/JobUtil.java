/*
 * Reports whether the context's Job is active; a context that has no Job counts as active.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

// Hands on to kotlinx.coroutines.JobKt.isActive.
public final class JobUtil {
    public static boolean isActive(CoroutineContext context) {
        return JobKt.isActive(context);
    }
}
