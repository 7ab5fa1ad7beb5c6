package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The owner's name field: keeps the typed text in its state and hands it to onChanged. */
public final class BoundCallback implements Function1 {
    private final Function1 onChanged;
    private final State state;

    public BoundCallback(Function1 onChanged, State state, byte kind) {
        this.onChanged = onChanged;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        if (state instanceof MutableState) {
            ((MutableState) state).setValue(value);
        }
        onChanged.invoke(value);
        return Unit.INSTANCE;
    }
}
