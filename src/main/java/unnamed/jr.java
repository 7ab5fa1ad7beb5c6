package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

// Hands on to androidx.compose.foundation.layout.ColumnKt.
public final class jr {
    /**
     * Builds the measure policy a Column uses to stack its children vertically with the given
     * arrangement and alignment. The changed flags let the runtime reuse a remembered policy when
     * both inputs are unchanged.
     */
    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
