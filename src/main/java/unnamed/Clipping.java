/*
 * Gives Java code a static call that clips a Compose modifier to a shape through the library's
 * clip function.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

// Hands on to androidx.compose.ui.draw.ClipKt.
public final class Clipping {
    public static Modifier clip(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
