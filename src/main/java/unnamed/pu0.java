package unnamed;

import kotlin.Unit;

/**
 * The do-nothing callbacks that AppSettingsInit's screens remember for callback parameters left
 * at their default. id tells the default slots apart; every one of them does nothing.
 */
public final class pu0 implements dd0 {
    public final int id;

    public pu0(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
