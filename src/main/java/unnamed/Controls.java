/*
 * Forwards the account screens' text field and action button to CommonUi with every argument
 * unchanged, including the composer and flag words.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// AccountScreens' names for the form pieces in CommonUi (text field, button).
public final class Controls {
    /**
     * The trailing composer, changed and defaults arguments follow the compiled composable calling
     * shape and are passed on as received, so callers must build the flag bits for
     * CommonUi.textField's own parameter list.
     */
    public static void textField(String label, String value, Function1 onValueChange, Modifier modifier, boolean password, boolean visible,
            int kind, String placeholder, Function0 onDone, Composer composer, int changed, int defaults) {
        CommonUi.textField(label, value, onValueChange, modifier, password, visible, kind, placeholder, onDone, composer, changed, defaults);
    }

    public static void actionButton(String label, Function0 onClick, Modifier modifier, boolean primary, boolean compact, Composer composer, int changed, int defaults) {
        CommonUi.actionButton(label, onClick, modifier, primary, compact, composer, changed, defaults);
    }
}
