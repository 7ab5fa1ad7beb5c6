/*
 * Exposes the Compose composition local for the Android Context, read once at class load, so
 * composables can look up the current Context.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

// Hands on to androidx.compose.ui.platform.AndroidCompositionLocals_androidKt (LocalContext).
public final class n5 {
    public static final ProvidableCompositionLocal<Context> b = AndroidCompositionLocals_androidKt.getLocalContext();
}
