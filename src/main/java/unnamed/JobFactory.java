/*
 * Creates a SupervisorJob with no parent, so a failing child cancels neither the job nor its other
 * children.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

// Hands on to kotlinx.coroutines.SupervisorKt.SupervisorJob.
public final class JobFactory {
    public static CompletableJob create() {
        return SupervisorKt.SupervisorJob(null);
    }
}
