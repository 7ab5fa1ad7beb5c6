/*
 * Adds a graphics layer to a modifier; the block sets layer properties such as scale whenever the
 * layer updates.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(block).
public final class Interactions {
    private Interactions() {
    }

    public static Modifier withScaleOnPress(Modifier modifier, Function1 block) {
        return GraphicsLayerModifierKt.graphicsLayer(modifier, block);
    }
}
