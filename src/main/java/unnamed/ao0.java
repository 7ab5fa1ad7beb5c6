/*
 * Embeds an Android View in a composition. The factory builds the view once, update reapplies
 * state after creation and on later recompositions, and the changed and mask flags pass through
 * unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.ui.viewinterop.AndroidView (b: factory, modifier, update, $changed, $default).
public final class ao0 {
    private ao0() {
    }

    public static void b(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int mask) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, mask);
    }
}
