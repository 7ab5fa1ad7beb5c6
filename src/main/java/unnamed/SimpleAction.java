package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A button that does nothing: GigaChat is not offered (kind 10). */
public final class SimpleAction implements Function0 {
    public SimpleAction(byte kind) {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
