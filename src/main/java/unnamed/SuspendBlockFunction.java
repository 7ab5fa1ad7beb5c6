/*
 * Composable lambda that hosts the given content in one of two wrappers: kind 0 uses
 * ThemedContainer, and any other kind uses ScreenWrapper.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendBlockFunction implements Function2 {
    public final byte kind;
    public final Function0 content;

    public SuspendBlockFunction(Function0 callback, int i, byte b) {
        this.kind = b;
        this.content = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 content = this.content;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (b) {
            case 0:
                // The changed flags passed on come from the fixed value 7 rather than from the
                // second argument.
                CommonUtilsKt.ThemedContainer(content, composer2, Changed.updateChangedFlags(7));
                return unit;
            default:
                ScreenWrapperKt.ScreenWrapper(content, composer2, Changed.updateChangedFlags(7));
                return unit;
        }
    }
}
