/*
 * Zero-argument callback that asks its FocusRequester for focus through FocusRequests.request and
 * returns Unit, so it can be handed around as a plain Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;

public final class ClosingAction implements Function0 {

    public final FocusRequester spec;
    public final byte type;

    public ClosingAction(FocusRequester spec, byte type) {
        this.type = type;
        this.spec = spec;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        Unit unit = UnitValue.INSTANCE;
        FocusRequester spec = this.spec;
        // Both cases make the same focus request on spec and return Unit, whatever value type
        // holds.
        switch (type) {
            case 0:
                FocusRequests.request(spec);
                return unit;
            default:
                FocusRequests.request(spec);
                return unit;
        }
    }
}
