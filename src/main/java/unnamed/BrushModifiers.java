/*
 * Attaches a FocusRequester to an existing modifier chain, so the element built with the returned
 * modifier can be focused through that requester.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

// Hands on to androidx.compose.ui.focus.FocusRequesterModifierKt.
public final class BrushModifiers {
    private BrushModifiers() {
    }

    public static Modifier brushBackground(Modifier modifier, FocusRequester focusRequester) {
        return FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
    }
}
