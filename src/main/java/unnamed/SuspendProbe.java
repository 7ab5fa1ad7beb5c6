/*
 * Tells the Kotlin debug probes that a coroutine frame has suspended; without a debug agent
 * attached, this does nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

// Hands on to kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended.
public final class SuspendProbe {
    private SuspendProbe() {
    }

    public static void onSuspended(Continuation<?> frame) {
        DebugProbesKt.probeCoroutineSuspended(frame);
    }
}
