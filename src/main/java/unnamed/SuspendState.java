/*
 * Holds the marker a suspend call returns when it suspends; compare it only by identity.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

// kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED().
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
