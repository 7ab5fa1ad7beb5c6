package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Hands on to androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda.
public final class ComposableLambdas {
    /**
     * Wraps the block as a composable lambda remembered under key, so recompositions reuse one
     * instance and update its block.
     */
    public static ComposableLambda remember(int key, Object block, Composer composer) {
        // true turns tracking on, so composables that read the lambda recompose when its block
        // changes.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
