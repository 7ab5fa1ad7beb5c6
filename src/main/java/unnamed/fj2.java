package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

// Hands on to androidx.compose.ui.focus.FocusRequesterModifierKt (a is focusRequester).
public final class fj2 {
    private fj2() {
    }

    /**
     * The requester is attached to this element, so a later requestFocus on it moves focus here.
     */
    public static Modifier a(Modifier modifier, FocusRequester focusRequester) {
        return FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
    }
}
