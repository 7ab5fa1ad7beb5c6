/*
 * Java entry points to Compose's Spacer that take the composer first. They reorder it to
 * Spacer(modifier, composer, changed), with changed set to 0.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.foundation.layout.SpacerKt.Spacer.
public final class SpacerKt {
    public static void Spacer(Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }

    /**
     * Same call as Spacer above, under a lowercase name.
     */
    public static void spacer(Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }
}
