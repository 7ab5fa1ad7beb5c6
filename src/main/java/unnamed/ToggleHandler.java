package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Two small handlers under one name: a yes/no field's click, which hands the flipped value to
 * onToggle (CharacterSettingsScreen), and the live panel's focus change, which stores whether the
 * panel has focus (PlayerScreen).
 */
public final class ToggleHandler implements Function0, fd0 {
    public final Function1 onToggle;
    public final boolean current;
    public final MutableState focused;

    public ToggleHandler(Function1 onToggle, boolean current, byte kind) {
        this.onToggle = onToggle;
        this.current = current;
        this.focused = null;
    }

    public ToggleHandler(MutableState focused, byte kind) {
        this.onToggle = null;
        this.current = false;
        this.focused = focused;
    }

    @Override
    public Object invoke() {
        onToggle.invoke(!current);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object focusState) {
        focused.setValue(((FocusState) focusState).isFocused());
        return Unit.INSTANCE;
    }
}
