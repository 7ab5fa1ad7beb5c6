/*
 * Attaches a key handler to a modifier; the handler's Boolean result tells Compose whether the
 * event was consumed.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.ui.input.key.KeyInputModifierKt.
public final class InputModifiers {
    private InputModifiers() {
    }

    public static Modifier handleInput(Modifier modifier, Function1 onKeyEvent) {
        return KeyInputModifierKt.onKeyEvent(modifier, onKeyEvent);
    }
}
