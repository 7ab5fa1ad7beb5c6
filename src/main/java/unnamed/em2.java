/*
 * Makes the modifier scroll vertically with the given state: scrolling is enabled, the default
 * fling is used, and the direction is not reversed.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.foundation.ScrollKt.verticalScroll.
public final class em2 {
    public static Modifier b(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
