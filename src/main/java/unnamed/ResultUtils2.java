/*
 * Returns the exception inside a failed Kotlin Result, or null for any success value, including
 * null.
 */
package unnamed;

import kotlin.Result;

// Result.exceptionOrNull of kotlin.Result.
public final class ResultUtils2 {
    private ResultUtils2() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
