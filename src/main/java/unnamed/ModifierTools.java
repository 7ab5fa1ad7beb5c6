/*
 * Two static pass-throughs for Java composition code: one materializes a modifier under a
 * Composer, and one chains one modifier after another.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.ComposedModifierKt and Modifier.then.
public final class ModifierTools {
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * The receiver comes first in the chain, so element is applied after modifier.
     */
    public static Modifier applyElement(Modifier modifier, Modifier element) {
        return modifier.then(element);
    }
}
