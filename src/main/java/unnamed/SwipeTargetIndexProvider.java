/*
 * Chooses a selection position for a drag. It takes the word boundaries around the anchor offset
 * and clamps each end to the line held in pageState. It then returns the end opposite the target
 * offset or, when neither end matches, the side picked by drag direction.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class SwipeTargetIndexProvider implements Function0 {
    public final SelectionInfo source;
    public final int anchorIndex;
    public final int targetIndex;
    public final Measurement dragState;
    public final State pageState;

    public SwipeTargetIndexProvider(SelectionInfo sourceProvider, int initialDragIndex, int snappedTargetOffset, Measurement dragState, State pageState) {
        this.source = sourceProvider;
        this.anchorIndex = initialDragIndex;
        this.targetIndex = snappedTargetOffset;
        this.dragState = dragState;
        this.pageState = pageState;
    }

    @Override
    public Object invoke() {
        SelectionInfo source = this.source;
        TextSource text = (TextSource) source.source;
        int line = ((Number) this.pageState.getValue()).intValue();
        boolean reversed = this.dragState.reversed;
        boolean crossed = this.dragState.direction() == SelectionDirection.CROSSED;
        int anchor = this.anchorIndex;
        long boundary = text.getWordBoundary(anchor);
        LineLayout layout = text.layout;
        int zero = TextRanges.ZERO;
        // The boundary packs the start offset in the high 32 bits and the end offset in the low 32 bits.
        int start = (int) (boundary >> 32);
        int lineCount = layout.lineCount;
        // A start on another line moves to the start of the current line, or of the last line when
        // the line index is past the end.
        if (layout.getLineForOffset(start) != line) {
            if (line >= lineCount) {
                start = text.lineStartOffset(lineCount - 1);
            } else {
                start = text.lineStartOffset(line);
            }
        }

        int end = (int) (boundary & 0xffffffffL);
        if (layout.getLineForOffset(end) != line) {
            if (line >= lineCount) {
                end = layout.getLineOffsetAt(lineCount - 1, false);
            } else {
                end = layout.getLineOffsetAt(line, false);
            }
        }

        // Example: a boundary of 10 to 15 with targetIndex 10 returns position 15, and with
        // targetIndex 15 it returns 10.
        if (start == this.targetIndex) {
            return source.createPosition(end);
        }
        if (end == this.targetIndex) {
            return source.createPosition(start);
        }

        // Example with neither end matching: anchor 12, start 10, end 15, neither reversed nor
        // crossed gives 12 >= 10, so 15 is picked. When exactly one of reversed and crossed holds,
        // the test becomes anchor > end.
        boolean pickEnd = reversed ^ crossed ? anchor > end : anchor >= start;
        return source.createPosition(pickEnd ? end : start);
    }
}
