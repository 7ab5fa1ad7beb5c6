package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

// kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED().
public final class mx {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private mx() {
    }
}
