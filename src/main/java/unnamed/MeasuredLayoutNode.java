/*
 * Modifier node that records whether it has focus, forwards pointer events and cancellation to a
 * delegated PointerNodeImpl, and enlarges its touch bounds. The constructor wraps this node in a
 * PointerHandlerAdapter of kind 4 and builds the pointer node around it. It registers that node
 * with delegate and keeps it in pointerNode for the two pointer callbacks.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.focus.FocusState;

public final class MeasuredLayoutNode extends ViewBase implements PointerInputNode, FocusEventNode, TouchBoundsNode {
    public boolean focused;
    public Function0 onTap;
    public final PointerNodeImpl pointerNode;

    public MeasuredLayoutNode(Function0 callback) {
        this.onTap = callback;
        PointerHandlerAdapter measure = new PointerHandlerAdapter(this, (byte) 4);
        LayoutPass site = PointerInputModifiers.EMPTY;
        PointerNodeImpl modifierNode = new PointerNodeImpl(null, null, measure);
        this.delegate(modifierNode);
        this.pointerNode = modifierNode;
    }

    @Override
    public final void onPointerEvent(LayoutPass pass, PointerPhase coordinates, long point) {
        this.pointerNode.onPointerEvent(pass, coordinates, point);
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        // focused follows FocusState.hasFocus, which is true when this node or one of its children
        // holds focus.
        this.focused = focusState.hasFocus();
    }

    @Override
    public final void onCancelPointerInput() {
        this.pointerNode.onCancelPointerInput();
    }

    // Extends the touch area by 10 horizontally and 40 vertically on each side.
    @Override
    public final long touchBoundsExpansion() {
        ScreenDensity density = FocusModifierUtils.requireNode(this).density;
        TouchDefaults.INSTANCE.getClass();
        int flags = PointerKinds.DEFAULT;

        // If density.toPx scales by 2.0, the four values are 20, 80, 20 and 80 pixels for start,
        // top, end and bottom.
        float start = density.toPx(10.0F);
        float top = density.toPx(40.0F);
        float end = density.toPx(10.0F);
        float bottom = density.toPx(40.0F);

        return TouchBounds.of(start, top, end, bottom);
    }
}
