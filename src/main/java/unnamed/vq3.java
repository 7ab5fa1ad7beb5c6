/*
 * Places a Compose Spacer, an empty layout that takes up only the size its modifier gives it.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.foundation.layout.SpacerKt.Spacer.
public final class vq3 {
    public static void a(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
