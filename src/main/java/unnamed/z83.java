/*
 * Resolves composed modifiers within the current composition into plain ones, as a layout does
 * before it attaches them to its node.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.ComposedModifierKt.
public final class z83 {
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
