/*
 * Forwards single-key LaunchedEffect and DisposableEffect calls to the Compose runtime with zero
 * changed flags. AndroidView calls go on with the caller's own flag words.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.runtime.EffectsKt and androidx.compose.ui.viewinterop AndroidView.
public final class Effects {
    public static void launchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /**
     * When key changes or the call leaves composition, the previous disposal result runs. On a key
     * change the effect then runs again.
     */
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /**
     * Despite its name, this embeds an Android View: factory builds the view once, and update
     * reapplies state to it.
     */
    public static void runEffect(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int defaults) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, defaults);
    }
}
