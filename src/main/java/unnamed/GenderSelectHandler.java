/*
 * A click callback that reports the chosen gender to onSelected as a Boolean.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The owner's gender buttons: kind 0 male (true), kind 1 female (false). */
public final class GenderSelectHandler implements Function0 {
    private final Function1 onSelected;
    private final byte kind;

    public GenderSelectHandler(Function1 onSelected, byte kind) {
        this.onSelected = onSelected;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // kind 0 passes true, and any other kind, such as 1, passes false.
        onSelected.invoke(kind == 0);
        return Unit.INSTANCE;
    }
}
