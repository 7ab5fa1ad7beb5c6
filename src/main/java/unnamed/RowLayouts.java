/*
 * Forwards to Compose's column measure policy. Children are stacked by verticalArrangement and
 * aligned across by horizontalAlignment, and composer must be the one composing the caller.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

// Hands on to androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy (a column, whatever the name says).
public final class RowLayouts {
    public static MeasurePolicy measurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
