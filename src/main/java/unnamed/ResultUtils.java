/*
 * Static helpers over Kotlin's boxed Result values for Java and coroutine code.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

// Hands on to kotlin.ResultKt.
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Throwable exceptionOrNull(Object result) {
        // A failed Result is stored as a Result.Failure box. Any other object is a success value,
        // so null comes back for it.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
