/*
 * Suspends a caller while a job runs, and on failure reports the cause taken from the awaited
 * job's state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;

public final class AwaitContinuation extends Deferred {
    public final Job job;

    public AwaitContinuation(Continuation continuation, Job job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final String name() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getException(Job job) {
        Object state = this.job.getState$kotlinx_coroutines_core();
        if (state instanceof CompletionState) {
            Throwable rootCause = ((CompletionState) state).getCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).exception;
        }
        return job.getCancellationException();
    }
}
