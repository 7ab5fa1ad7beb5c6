/*
 * Remembers a composable lambda under the key, so one instance is reused across recompositions
 * with reads tracked. The changed flags passed are fixed at 54.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Hands on to androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda (tracked).
public final class jh2 {
    public static ComposableLambda c(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
