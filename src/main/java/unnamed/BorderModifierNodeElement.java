/*
 * Describes a border by width, brush and shape: it creates a BorderModifierNode from these values
 * and later pushes changed values into an existing node. Equality and hashing use the same three
 * fields, so two elements built from equal values compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.node.LayoutNode;

public final class BorderModifierNodeElement extends SessionBase {
    public final Brush brush;
    public final Shape shape;
    public final float width;

    public BorderModifierNodeElement(float width, Brush brush, Shape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override // unnamed.SessionBase
    public final Session createSession() {
        return new BorderModifierNode(this.width, this.brush, this.shape);
    }

    @Override // unnamed.SessionBase
    public final void bindSession(Session node) {
        // Width, brush and shape changes invalidate both measurement and drawing.
        BorderModifierNode $this$onChanged$iv = (BorderModifierNode) node;
        float currentWidth = $this$onChanged$iv.width;
        LayoutNode layoutNode = $this$onChanged$iv.layoutNode;
        // Each field is compared on its own. Changing only the shape still triggers both a
        // remeasure and a redraw, while an unchanged field triggers nothing.
        if (!Dp.areEqual(currentWidth, this.width)) {
            $this$onChanged$iv.width = this.width;
            layoutNode.invalidateMeasurement();
            DrawInvalidator.invalidateDraw($this$onChanged$iv);
        }
        if (!Intrinsics.areEqual($this$onChanged$iv.brush, this.brush)) {
            $this$onChanged$iv.brush = this.brush;
            layoutNode.invalidateMeasurement();
            DrawInvalidator.invalidateDraw($this$onChanged$iv);
        }
        if (!Intrinsics.areEqual($this$onChanged$iv.shape, this.shape)) {
            $this$onChanged$iv.shape = this.shape;
            layoutNode.invalidateMeasurement();
            DrawInvalidator.invalidateDraw($this$onChanged$iv);
        }
    }

    @Override
    public final int hashCode() {
        // Folds width, brush and shape in that order with factor 31, covering the same fields that
        // equals compares.
        int result = Float.hashCode(this.width);
        return (((result * 31) + this.brush.hashCode()) * 31) + this.shape.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderModifierNodeElement)) {
            return false;
        }
        BorderModifierNodeElement borderModifierNodeElement = (BorderModifierNodeElement) other;
        return Dp.areEqual(this.width, borderModifierNodeElement.width) && this.brush.equals(borderModifierNodeElement.brush) && Intrinsics.areEqual(this.shape, borderModifierNodeElement.shape);
    }

    @Override
    public final String toString() {
        return "BorderModifierNodeElement(width=" + Dp.format(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ')';
    }
}
