/*
 * Returns the foundation library's box measure policy for an alignment and the
 * propagateMinConstraints flag, for callers written in Java.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

// Hands on to androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy.
public final class BoxKt {
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
