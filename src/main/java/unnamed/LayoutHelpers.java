/*
 * Gives three names to a single call, ComposeHelpers.setKeyAndApply, and one name to
 * ComposeHelpers.spacerThenWidth. Every argument passes through unchanged and in the same order,
 * so these names differ only in which callers use them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8 outlines of androidx.compose.runtime.Updater (see bt3) and foundation Spacer/size (see ComposeHelpers).
public final class LayoutHelpers {
    /**
     * Identical to setKeyHashAndCallback and setHashAndAttach, so a change to one is not seen by
     * callers of the others.
     */
    public static void applyKeyHash(Integer hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        ComposeHelpers.setKeyAndApply(hash, composer, setter, composer2, block);
    }

    public static void setKeyHashAndCallback(Integer hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        ComposeHelpers.setKeyAndApply(hash, composer, setter, composer2, block);
    }

    public static void setHashAndAttach(Integer hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        ComposeHelpers.setKeyAndApply(hash, composer, setter, composer2, block);
    }

    /**
     * height goes in the second slot and width in the last, in the order that spacerThenWidth
     * takes them.
     */
    public static Modifier spacedWidth(Modifier modifier, float height, Composer composer, Modifier modifier2, float width) {
        return ComposeHelpers.spacerThenWidth(modifier, height, composer, modifier2, width);
    }
}
