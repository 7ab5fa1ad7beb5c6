/*
 * Exposes the composition locals for the Android Context and View as static fields for Java
 * composables.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

// Hands on to androidx.compose.ui.platform.AndroidCompositionLocals_androidKt (LocalContext, LocalView).
public final class AndroidLocals {
    /**
     * Read its current value inside a composition to get the hosting Context.
     */
    public static final ProvidableCompositionLocal<Context> LOCAL_CONTEXT = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<View> localView = AndroidCompositionLocals_androidKt.getLocalView();

    private AndroidLocals() {
    }
}
