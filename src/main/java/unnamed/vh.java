/*
 * Draws an empty Compose Box and fetches the measure policy a Box uses for a given content
 * alignment.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

// Hands on to androidx.compose.foundation.layout.BoxKt.
public final class vh {
    // Box(modifier): an empty box
    public static void a(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    /**
     * When propagateMinConstraints is true, the incoming minimum constraints are passed on to the
     * children.
     */
    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
