/*
 * Renders one item of a lazy list. From a global item index it finds the interval holding that
 * index and calls that interval's item content with the index local to the interval.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.layout.IntervalList;

public final class ComposableItemContent implements BinaryFunction {
    public final ContentState contentState;
    public final int index;

    public ComposableItemContent(ContentState itemContentState, int index) {
        this.contentState = itemContentState;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();

        // The body runs only when shouldExecute allows it, judged from the changed flags.
        // Otherwise skipToGroupEnd keeps the group's earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ContentState state = this.contentState;
            IntervalList intervals = state.itemProvider.intervals;
            int index = this.index;
            Interval interval = intervals.get(index);
            // Example: an interval starting at index 5 and a global index of 7 give a local index
            // of 2.
            int localIndex = index - interval.startIndex;
            ((ItemContent) interval.value.content).render(state.key, localIndex, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        return UnitResult.INSTANCE;
    }
}
