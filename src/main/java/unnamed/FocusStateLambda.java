package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A player overlay button's focus change: stores whether the button has the focus. */
public final class FocusStateLambda implements Function1 {
    public final MutableState focused;

    public FocusStateLambda(MutableState focused, byte kind) {
        this.focused = focused;
    }

    @Override
    public Object invoke(Object focusState) {
        focused.setValue(((FocusState) focusState).isFocused());
        return Unit.INSTANCE;
    }
}
