/*
 * Exposes the coroutine suspension marker and the job-completion sentinel for identity checks, and
 * unwraps job states read from JobSupport.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.JobSupportKt;

// kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(); WAITING and unwrap are
// kotlinx.coroutines.JobSupportKt's COMPLETING_WAITING_CHILDREN and unboxState.
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    public static final Object WAITING = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    /**
     * Returns the inner state when the job state is boxed, and otherwise the state itself.
     */
    public static Object unwrap(Object state) {
        return JobSupportKt.unboxState(state);
    }

    private SuspendMarker() {
    }
}
