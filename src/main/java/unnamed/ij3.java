/*
 * Wraps a continuation with its context's interceptor, so resumption runs on that dispatcher.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Hands on to kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted.
public final class ij3 {
    private ij3() {
    }

    public static <T> Continuation<T> b(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
