/*
 * Throws the held exception when result is a failed Kotlin Result, and lets success values pass.
 */
package unnamed;

import kotlin.ResultKt;

// Hands on to kotlin.ResultKt.
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
