/*
 * Clips drawing of the modified element and its content to the outline of the given shape.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

// Hands on to androidx.compose.ui.draw.ClipKt.
public final class k53 {
    public static Modifier a(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
