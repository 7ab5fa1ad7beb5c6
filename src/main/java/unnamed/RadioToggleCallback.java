package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The «Кнопки медиа сверху» toggle in RadioScreen: hands the flipped value to onToggle. */
public final class RadioToggleCallback implements Function0 {
    public final Function1 onToggle;
    public final boolean current;

    public RadioToggleCallback(Function1 onToggle, boolean current, byte kind) {
        this.onToggle = onToggle;
        this.current = current;
    }

    @Override
    public Object invoke() {
        onToggle.invoke(!current);
        return Unit.INSTANCE;
    }
}
