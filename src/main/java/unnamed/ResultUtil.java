/*
 * Rethrows the exception when result holds a failed Kotlin Result, and returns normally for any
 * other value.
 */
package unnamed;

import kotlin.ResultKt;

// Hands on to kotlin.ResultKt.
public final class ResultUtil {
    private ResultUtil() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
