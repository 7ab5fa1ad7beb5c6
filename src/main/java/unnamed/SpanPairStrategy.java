/*
 * A SpanStrategy that measures only the selection's indices 0 and 1 as one pair, ignoring bounds,
 * density and constraints. DEFAULT_SPAN is a shared instance built with 2, 0 and 2.
 */
package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;

public final class SpanPairStrategy extends SpanStrategy {
    public static final SpanPairStrategy DEFAULT_SPAN = new SpanPairStrategy(2, 0, 2);

    public SpanPairStrategy(int count, int second, int third) {
        super(count, second, third);
    }

    @Override
    public final void emitPair(SelectionInfo selection, LayoutMeasure measure, Bounds bounds, Density density, Constraints constraints) {
        measure.measurePair(selection.getIndexAt(0), selection.getIndexAt(1));
    }
}
