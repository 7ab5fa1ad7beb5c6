/*
 * Holds Compose alignment constants for boxes, rows and columns, along with the coroutine context
 * keys used to find the continuation interceptor and the current Job. All of these values are read
 * once when the class loads.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

// Hands on to androidx.compose.ui.Alignment.Companion and, merged with it, the coroutine context keys.
public final class uk3 {
    public static final Alignment f = Alignment.Companion.getTopStart();
    public static final Alignment i = Alignment.Companion.getCenterStart();
    public static final Alignment j = Alignment.Companion.getCenter();
    /**
     * These vertical alignments suit a Row's cross axis, and the horizontal ones below suit a
     * Column's.
     */
    public static final Alignment.Vertical o = Alignment.Companion.getTop();
    public static final Alignment.Vertical p = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal q = Alignment.Companion.getStart();
    public static final Alignment.Horizontal r = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal s = Alignment.Companion.getEnd();
    public static final CoroutineContext.Key<ContinuationInterceptor> t = ContinuationInterceptor.Key;
    public static final CoroutineContext.Key<Job> w = Job.Key;
}
