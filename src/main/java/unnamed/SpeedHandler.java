package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A speed (kind 0) or timbre (kind 1) button of the character screen: hands its value to onSelect. */
public final class SpeedHandler implements Function0 {
    private final Function1 onSelect;
    private final float value;

    public SpeedHandler(Function1 onSelect, float value, byte kind) {
        this.onSelect = onSelect;
        this.value = value;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(value);
        return Unit.INSTANCE;
    }
}
