/*
 * Gives Java composables the measure policy that places children side by side by the horizontal
 * arrangement and aligns them vertically; composer and changed pass through as received.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

// Hands on to androidx.compose.foundation.layout.RowKt.rowMeasurePolicy (a row, whatever the name says).
public final class ColumnLayouts {
    public static MeasurePolicy measurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            Composer composer, int changed) {
        // The library remembers the policy against these arguments inside the current composition.
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}
