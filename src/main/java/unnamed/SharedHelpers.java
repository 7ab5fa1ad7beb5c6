/*
 * Two static forwarders into CaseUtils; each passes its arguments through unchanged and in order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8-outlined layout steps under UsageLimitsContent's names; hands on to CaseUtils.
public final class SharedHelpers {
    /**
     * Only argument position is kept. The composer appears twice, and both copies are handed on as
     * given.
     */
    public static void setKeyHashAndApply(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        CaseUtils.applyKeyHash(hash, composer, setter, composer2, block);
    }

    /**
     * height and width reach spacerThenWidth in the same positions, whatever that method reads
     * them as.
     */
    public static Modifier spacerThenHeight(Modifier modifier, float height, Composer composer, Modifier base, float width) {
        return CaseUtils.spacerThenWidth(modifier, height, composer, base, width);
    }
}
