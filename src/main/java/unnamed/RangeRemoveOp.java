/*
 * Removes the last removeCount entries of the range around spanBuffer's cursor. Each removed
 * SpanEntry is first handed to spanSink, and each Releasable is released. The range is then cut
 * with removeRange, and size shrinks when it lies at or past the range start.
 */
package unnamed;

public final class RangeRemoveOp extends SpanStrategy {
    /**
     * Shared instance built with the arguments 1, 0 and 2.
     */
    public static final RangeRemoveOp INSTANCE = new RangeRemoveOp(1, 0, 2);

    @Override
    public final void apply(
            final SelectionInfo selectionInfo,
            final LayoutMeasure layoutMeasure,
            final SpanBuffer spanBuffer,
            final SpanSink spanSink,
            final SpanContext spanContext
    ) {
        // The count of entries to drop comes from the first index of selectionInfo.
        int removeCount = selectionInfo.getIndexAt(0);
        int idx = spanBuffer.cursor;
        int lineStart = spanBuffer.lowerBound(spanBuffer.table, spanBuffer.tableIndex(idx));
        int lineEnd = spanBuffer.upperBound(spanBuffer.table, spanBuffer.tableIndex(idx + 1));
        int end = lineEnd;
        // The walk starts removeCount before the range end but never before its start. For
        // example, range 10 to 20 with removeCount 4 visits entries 16 to 19, and with removeCount
        // 15 it visits 10 to 19.
        int pos = Math.max(lineStart, lineEnd - removeCount);
        int j = end;
        // Release the trailing entries that are about to be removed
        for (int i = pos; i < j; i++) {
            Object tok = spanBuffer.elements[spanBuffer.elementIndex(i)];
            if (tok instanceof SpanEntry) {
                spanSink.emit((SpanEntry) tok);
            } else if (tok instanceof Releasable) {
                ((Releasable) tok).release();
            }
        }

        // This check comes after the loop. When removeCount is zero or negative, pos is already at
        // or past end, so the loop does nothing before Checks.fail is reached.
        if (removeCount <= 0) {
            Checks.fail("Check failed");
        }

        int cursor = spanBuffer.cursor;
        int rangeStart = spanBuffer.lowerBound(spanBuffer.table, spanBuffer.tableIndex(cursor));
        // The bounds are recomputed from the cursor, and end becomes the first removed index. It
        // must not fall below rangeStart, so the range must hold at least removeCount entries.
        end = spanBuffer.upperBound(spanBuffer.table, spanBuffer.tableIndex(cursor + 1)) - removeCount;
        if (end < rangeStart) {
            Checks.fail("Check failed");
        }

        spanBuffer.removeRange(end, removeCount, cursor);
        int currentSize = spanBuffer.size;
        // size drops by removeCount only when it is at or past rangeStart.
        if (currentSize >= rangeStart) {
            spanBuffer.size = currentSize - removeCount;
        }
    }

    public RangeRemoveOp(int first, int second, int third) {
        super(first, second, third);
    }
}
