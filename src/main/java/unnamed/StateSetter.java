package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** A text field's change handler: it writes the new value into its state. */
public final class StateSetter implements fd0 {
    private final MutableState state;

    public StateSetter(MutableState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
