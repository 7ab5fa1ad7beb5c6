/*
 * Runs one of two actions picked by kind, casting the four stored objects to types that depend on
 * that kind. Kind 0 takes a drawing area and scales a bitmap to cover it. It then fills up to two
 * oval regions and one bar, placed by the spec relative to the bitmap and sized by two animated
 * progress values. Any other kind takes a pointer position for a text field: it requests focus or
 * shows the input controller, and when the field is focused and flag is set it either collapses
 * the selection at the tapped offset or hands the position to the selection handler.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.ui.text.input.OffsetMapping;
import android.graphics.Bitmap;

import java.util.List;

/**
 * For kind 0, first is the bitmap (may be null), second the overlay spec, and third and fourth the
 * oval and line progress holders; for any other kind they are the field state, focus request,
 * selection handler and offset mapping.
 */
public final class BitmapOrSelectionTask implements FunctionOne {
    public final byte kind;
    public final Object first;
    public final Object second;
    /**
     * In kind 0 it gates drawing of the bar; otherwise it gates moving the cursor or selection.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    public BitmapOrSelectionTask(Object first, Object second, boolean flag, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply(Object input) {
        byte kind = this.kind;
        // Both branches return this same value, whatever they draw or change.
        Unit result = VoidResult.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) first;
                OverlaySpec spec = (OverlaySpec) second;
                ValueHolder ovalProgress = (AnimatedFloat) third;
                ValueHolder lineProgress = (AnimatedFloat) fourth;
                DrawArea area = (DrawArea) input;
                if (bitmap != null) {
                    // Scale the bitmap to cover the area and center it
                    float scale = Math.max(Float.intBitsToFloat((int) (area.size() >> 32)) / bitmap.getWidth(),
                            Float.intBitsToFloat((int) (area.size() & 0xffffffffL)) / bitmap.getHeight());
                    // area.size() packs the width as float bits in the high 32 bits and the height
                    // in the low 32; the larger ratio makes the bitmap cover the area. Example:
                    // area 200×100 and bitmap 100×100 give scale 2, a 200×200 image and offsets 0
                    // and −50, so it is cropped evenly top and bottom.
                    float width = bitmap.getWidth() * scale;
                    float height = bitmap.getHeight() * scale;
                    float offsetX = (Float.intBitsToFloat((int) (area.size() >> 32)) - width) / 2.0F;
                    float offsetY = (Float.intBitsToFloat((int) (area.size() & 0xffffffffL)) - height) / 2.0F;
                    float halfWidth = spec.lineHalfWidth;
                    // Oval width is ovalScale × scaled width × 2.7, and its height grows with oval
                    // progress up to 0.55 of that width.
                    float ovalWidth = spec.ovalScale * width * 1.35F * 2.0F;
                    float ovalHeight = ((Number) ovalProgress.getValue()).floatValue() * (ovalWidth / 2.0F * 1.1F);
                    // Below 1% progress no ovals are filled.
                    if (((Number) ovalProgress.getValue()).floatValue() > 0.01F) {
                        Pair[] pairs = new Pair[2];
                        Float firstX = spec.firstX;
                        Float firstY = spec.firstY;
                        pairs[0] = new Pair(firstX, firstY);
                        Float secondX = spec.secondX;
                        Float secondY = spec.secondY;
                        pairs[1] = new Pair(secondX, secondY);
                        for (Pair pair : (List<Pair>) ListUtils.listOf(pairs)) {
                            float x = ((Number) pair.getFirst()).floatValue();
                            float y = ((Number) pair.getSecond()).floatValue();
                            // The spec point is given relative to the bitmap size; it is scaled
                            // and shifted onto the area, then packed with x in the high and y in
                            // the low 32 bits.
                            long center = (long) Float.floatToRawIntBits(x * width + offsetX) << 32
                                    | Float.floatToRawIntBits(y * height + offsetY) & 0xffffffffL;
                            long color = Colors.toColor(spec.ovalColor);
                            // fill gets the top-left corner and the size, both packed the same
                            // way, so each region is centred on its point.
                            float left = Float.intBitsToFloat((int) (center >> 32)) - ovalWidth / 2.0F;
                            float top = Float.intBitsToFloat((int) (center & 0xffffffffL)) - ovalHeight / 2.0F;
                            area.fill(color, (long) Float.floatToRawIntBits(left) << 32
                                    | Float.floatToRawIntBits(top) & 0xffffffffL,
                                    (long) Float.floatToRawIntBits(ovalWidth) << 32
                                    | Float.floatToRawIntBits(ovalHeight) & 0xffffffffL);
                        }
                    }
                    // The bar needs flag, line progress above 5% and a positive half-width.
                    if (flag && ((Number) lineProgress.getValue()).floatValue() > 0.05F && halfWidth > 0.0F) {
                        float lineX = spec.lineX;
                        float lineY = spec.lineY;
                        long center = (long) Float.floatToRawIntBits(lineX * width + offsetX) << 32
                                | Float.floatToRawIntBits(lineY * height + offsetY) & 0xffffffffL;
                        float lineHalf = halfWidth * width;
                        float maxHeight = spec.lineHeightScale * height * 2.0F;
                        float lineHeight = ((Number) lineProgress.getValue()).floatValue() * maxHeight;
                        // Bar height grows with progress but is capped at 5% of the scaled bitmap
                        // height; for a height of 200 the cap is 10.
                        float limit = height * 0.05F;
                        if (lineHeight > limit) {
                            lineHeight = limit;
                        }
                        long color = Colors.toColor(spec.lineColor);
                        float left = Float.intBitsToFloat((int) (center >> 32)) - lineHalf;
                        // Places 35% of the bar above the point and 65% below it.
                        float top = Float.intBitsToFloat((int) (center & 0xffffffffL)) - 0.35F * lineHeight;
                        long leftBits = Float.floatToRawIntBits(left);
                        // Uses the same x-high, y-low packing as the ovals, with the operands in
                        // the other order.
                        area.fill(color, Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32,
                                (long) Float.floatToRawIntBits(lineHalf * 2.0F) << 32
                                | Float.floatToRawIntBits(lineHeight) & 0xffffffffL);
                    }
                }
                return result;
            }
            default: {
                TextFieldState state = (TextFieldState) first;
                FocusRequest request = (FocusRequest) second;
                SelectionHandler handler = (SelectionHandler) third;
                OffsetMapping mapping = (OffsetMapping) fourth;
                Interpolator2 position = (Interpolator2) input;
                // An unfocused field only gets a focus request here; a focused one re-shows its
                // input controller if it has one.
                if (!state.hasFocus()) {
                    FocusRequest.request(request);
                } else {
                    InputController controller = state.controller;
                    if (controller != null) {
                        ((InputControllerImpl) controller).show();
                    }
                }
                // Focus is read again after the request above.
                if (state.hasFocus() && flag) {
                    if (state.getHandleState() != HandleState.Selection) {
                        LayoutResult layout = state.layoutResult();
                        // Without a layout the tap changes nothing.
                        if (layout != null) {
                            long packed = position.value;
                            ValueStore store = state.store;
                            ValueListener listener = state.listener;
                            // The layout turns the packed position into a text offset, which then
                            // passes through the offset mapping.
                            int offset = mapping.mapOffset(layout.offsetAt(packed, true));
                            // Sends the listener a copy of the stored value whose selection is the
                            // empty range at that offset.
                            listener.onValueChange(TextValue.copyWith((TextValue) store.value, null, Ranges.of(offset, offset), 5));
                            // The cursor handle is set only when the text is non-empty.
                            if (state.source.text.content.length() > 0) {
                                HandleState cursor = HandleState.Cursor;
                                state.handleState.setValue(cursor);
                            }
                        }
                    } else {
                        // While the selection handle is active, the position goes to the selection
                        // handler instead.
                        handler.select(position);
                    }
                }
                return result;
            }
        }
    }
}
