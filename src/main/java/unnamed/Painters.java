/*
 * Loads a drawable resource as a Compose Painter for Java composables. changed carries the
 * caller's Compose change flags through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

// Hands on to androidx.compose.ui.res.PainterResources_androidKt.
public final class Painters {
    public static Painter painterResource(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
