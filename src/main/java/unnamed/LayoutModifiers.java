/*
 * Adds a custom layout step to a modifier. measure receives the measure scope, a measurable and
 * the constraints, and returns the measure result.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutModifierKt;
import kotlin.jvm.functions.Function3;

// Hands on to androidx.compose.ui.layout.LayoutModifierKt.
public final class LayoutModifiers {
    private LayoutModifiers() {
    }

    public static Modifier layout(Modifier modifier, Function3 measure) {
        return LayoutModifierKt.layout(modifier, measure);
    }
}
