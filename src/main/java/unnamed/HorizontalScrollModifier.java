/*
 * Measures a single child that may be wider than the space it gets and reports a width no larger
 * than the incoming maximum. Placement goes to a ScrollPlacement built from this modifier, the
 * context, the placeable and that reported width. equals and hashCode cover the scroller position,
 * cursor offset, transformed text and layout provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class HorizontalScrollModifier implements MeasureModifier {
    public final ScrollerState scrollerPosition;
    public final int cursorOffset;
    public final MappedText transformedText;
    public final Function0 textLayoutResultProvider;

    public HorizontalScrollModifier(ScrollerState scrollerPosition, int cursorOffset, MappedText transformedText, Function0 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final MeasureOutput measure(MeasureContext context, MeasureTarget measurable, long constraints) {
        long original = constraints;
        // Lift the width limit when the content does not fit, so it can scroll horizontally.
        if (measurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) >= ConstraintsUtil.maxWidth(constraints)) {
            constraints = ConstraintsUtil.copy(original, 0, Integer.MAX_VALUE, 0, 0, 13);
        }
        PlacedItem placeable = measurable.measure(constraints);
        // The reported width is capped at the original maximum. With a max of 200, a 500-wide
        // placeable reports 200, leaving the placeable 300 wider than the layout.
        int min = Math.min(placeable.width, ConstraintsUtil.maxWidth(original));
        return context.layout(min, placeable.height, EmptyCollections.EMPTY_MAP, new ScrollPlacement(this, context, placeable, min, (byte) 1));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalScrollModifier) {
            HorizontalScrollModifier horizontalScrollModifier = (HorizontalScrollModifier) obj;
            // scrollerPosition is compared by identity, so distinct instances are unequal here
            // even if ScrollerState.equals would match them.
            return this.scrollerPosition == horizontalScrollModifier.scrollerPosition && this.cursorOffset == horizontalScrollModifier.cursorOffset && this.transformedText.equals(horizontalScrollModifier.transformedText) && ObjectUtils.areEqual(this.textLayoutResultProvider, horizontalScrollModifier.textLayoutResultProvider);
        }
        return false;
    }

    public final int hashCode() {
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + CaseUtils.combine(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
    }

    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
