/*
 * Java-callable forms of the focus modifiers: attach a FocusRequester to a chain, or observe focus
 * changes on it.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.ui.focus.FocusRequesterModifierKt and FocusChangedModifierKt.
public final class FocusModifiers {
    private FocusModifiers() {
    }

    /**
     * The requester can move focus here only once this modifier is part of a composed layout.
     */
    public static Modifier focusRequester(Modifier modifier, FocusRequester focusRequester) {
        return FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
    }

    /**
     * onFocusChanged receives a FocusState whenever the node's focus state changes.
     */
    public static Modifier focusModifier(Modifier modifier, Function1 onFocusChanged) {
        return FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged);
    }
}
