/*
 * Each method passes its arguments in the same order to a CaseUtils method, and applyHash goes to
 * applyKeyHash. No state is kept, so each result rests on CaseUtils.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8-outlined composer steps of SettingsPanelContent, handed on to CaseUtils.
public final class ComposeOutlines {
    public static void applyHash(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        CaseUtils.applyKeyHash(hash, composer, setter, composer2, block);
    }

    public static Modifier spacerThenWidth(Modifier modifier, float height, Composer composer, Modifier base, float width) {
        return CaseUtils.spacerThenWidth(modifier, height, composer, base, width);
    }

    public static String concat(Object a, Object b, Object c) {
        return CaseUtils.concat(a, b, c);
    }
}
