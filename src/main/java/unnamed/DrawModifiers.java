/*
 * Adds a draw-behind step to a modifier. onDraw runs in a DrawScope before the content draws, so
 * it paints underneath.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.ui.draw.DrawModifierKt.
public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static Modifier drawBehind(Modifier modifier, Function1 onDraw) {
        return DrawModifierKt.drawBehind(modifier, onDraw);
    }
}
