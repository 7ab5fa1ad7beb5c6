/*
 * Draws a background behind its content, then the content itself, and reports painter as its shape
 * for semantics. With the DefaultCorner painter it fills the plain bounds. With any other painter
 * it draws into an outline that is cached against the size, layout direction and painter of the
 * last draw. onReset drops that cache and asks for a redraw.
 */
package unnamed;

import java.util.Objects;

public final class PainterNode extends NodeBase implements DrawNode, ObserverNode, SemanticsNode {
    public long cachedSize;
    public Direction cachedLayoutDirection;
    public ShapeOutline cachedPainter;
    public ShapeOutline pendingPainter;
    public ResultFactory painter;
    public ResultFactory lastPainter;
    public long intrinsicSize;
    public FillBrush colorFilter;
    public float alpha;

    @Override
    public final void applySemantics(SemanticsReceiver semantics) {
        SemanticsProps.setShape(semantics, this.painter);
    }

    @Override
    public final void draw(DrawReceiver receiver) {
        // Compared by identity: only the DefaultCorner instance itself skips the outline path.
        if (this.painter == ConstantHolder2.DefaultCorner) {
            // Each fill is skipped when its input is unset, meaning intrinsicSize equal to
            // ColorValue.UNSPECIFIED or a null colorFilter.
            if (!ColorMath.areEqual(this.intrinsicSize, ColorValue.UNSPECIFIED)) {
                DrawScope.drawRect(receiver, this.intrinsicSize, 0L, 126);
            }
            FillBrush brush = this.colorFilter;
            if (brush != null) {
                DrawScope.drawWith(receiver, brush, 0L, 0L, this.alpha, null, 118);
            }
        } else {
            ShapeOutline updateCachedPainter;
            DrawScope drawScope = receiver.scope;
            if (PackedSize.areEqual(drawScope.getSize(), this.cachedSize) && receiver.getLayoutDirection() == this.cachedLayoutDirection && ObjectUtils.areEqual(this.lastPainter, this.painter)) {
                updateCachedPainter = this.cachedPainter;
                Objects.requireNonNull(updateCachedPainter);
            } else {
                // The outline is taken from pendingPainter after the observed block runs, then
                // cleared so it is not reused on a later miss; requireNonNull below throws if it
                // stayed null.
                ReadObserver.observeReads(this, new NodeBlock(this, receiver, (byte) 3));
                updateCachedPainter = this.pendingPainter;
                this.pendingPainter = null;
            }
            this.cachedPainter = updateCachedPainter;
            this.cachedSize = drawScope.getSize();
            this.cachedLayoutDirection = receiver.getLayoutDirection();
            this.lastPainter = this.painter;
            Objects.requireNonNull(updateCachedPainter);
            if (!ColorMath.areEqual(this.intrinsicSize, ColorValue.UNSPECIFIED)) {
                OutlineDrawing.drawWithColor(receiver, updateCachedPainter, this.intrinsicSize);
            }
            FillBrush brush = this.colorFilter;
            if (brush != null) {
                OutlineDrawing.drawWithBrush(receiver, updateCachedPainter, brush, this.alpha, null, 56);
            }
        }
        // This runs in both branches after the fills, so content draws on top of them.
        receiver.drawContent();
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onReset() {
        this.cachedSize = 9205357640488583168L;
        this.cachedLayoutDirection = null;
        this.cachedPainter = null;
        this.lastPainter = null;
        DrawInvalidator.invalidateDraw(this);
    }
}
