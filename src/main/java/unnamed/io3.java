package unnamed;

import kotlin.ResultKt;

// Hands on to kotlin.ResultKt.
public final class io3 {
    private io3() {
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
