/*
 * Starts a LaunchedEffect keyed on one object, taking the block first and passing zero changed
 * flags; the block restarts whenever the key changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.runtime.EffectsKt.LaunchedEffect.
public final class Container {
    public static void LaunchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
