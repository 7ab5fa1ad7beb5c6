package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A voice button of the character screen: hands its voice id to onSelect. */
public final class ChoiceHandler implements Function0 {
    private final Function1 onSelect;
    private final Object value;

    public ChoiceHandler(Function1 onSelect, Object value, byte kind) {
        this.onSelect = onSelect;
        this.value = value;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(value);
        return Unit.INSTANCE;
    }
}
