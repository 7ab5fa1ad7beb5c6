/*
 * Forwards LoginScreenKt's calls to CommonUi's text field, password toggle and button, passing
 * Compose's changed and default masks on.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// LoginScreenKt's names for the form pieces in CommonUi (text field, password toggle, button).
public final class FormControls {
    public static void textField(String label, String value, Function1 onValueChange, Modifier modifier, boolean password, boolean visible,
            int kind, String placeholder, Function0 onDone, Composer composer, int changed, int defaults) {
        CommonUi.textField(label, value, onValueChange, modifier, password, visible, kind, placeholder, onDone, composer, changed, defaults);
    }

    /**
     * Reorders the arguments into CommonUi's order and drops changed, passing 0 instead.
     */
    public static void visibilityToggle(int changed, Function0 onToggle, Composer composer, Modifier modifier, boolean visible) {
        // With a null modifier, mask 4 sets the bit of the third argument, modifier, so CommonUi
        // uses its default rather than null.
        CommonUi.visibilityToggle(visible, onToggle, modifier, composer, 0, modifier == null ? 4 : 0);
    }

    /**
     * Maps to actionButton with both masks passed through unchanged.
     */
    public static void primaryButton(String label, Function0 onClick, Modifier modifier, boolean primary, boolean compact, Composer composer, int changed, int defaults) {
        CommonUi.actionButton(label, onClick, modifier, primary, compact, composer, changed, defaults);
    }
}
