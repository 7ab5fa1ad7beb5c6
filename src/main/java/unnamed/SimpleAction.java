package unnamed;

import kotlin.Unit;

/** A button that does nothing: GigaChat is not offered (kind 10). */
public final class SimpleAction implements Action0 {
    public SimpleAction(byte kind) {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
