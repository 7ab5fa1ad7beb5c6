/*
 * Four static forwarders under the names the settings screen calls. Each passes its arguments,
 * including the Composer and its changed and defaults masks, unchanged and in the same order to
 * one AppIconComponents method, so the masks must be the ones those methods expect.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

// The settings cards' widgets under the names AppSettingsScreen calls them by; each hands on to AppIconComponents.
public final class SettingsWidgets {
    public static void SectionTitle(String text, Modifier modifier, Composer composer, int changed, int defaults) {
        AppIconComponents.drawCaption(text, modifier, composer, changed, defaults);
    }

    /**
     * labels is an untyped kotlin Pair; its element types are whatever yesNoField reads from it.
     */
    public static void ToggleRow(String title, boolean checked, Function0 onToggle, Modifier modifier, float height,
            Pair labels, Composer composer, int changed, int defaults) {
        AppIconComponents.yesNoField(title, checked, onToggle, modifier, height, labels, composer, changed, defaults);
    }

    public static void OptionChip(String text, boolean selected, Function0 onClick, Modifier modifier, float width,
            float height, Composer composer, int changed, int defaults) {
        AppIconComponents.drawButton(text, selected, onClick, modifier, width, height, composer, changed, defaults);
    }

    /**
     * Unlike the other three, this forwarder takes no defaults mask, and actionButton is called
     * without one.
     */
    public static void ActionButton(String text, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        AppIconComponents.actionButton(text, onClick, modifier, composer, changed);
    }
}
