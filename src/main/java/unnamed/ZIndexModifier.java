/*
 * Layout node holding a mutable zIndex. measure passes the constraints straight to the child,
 * reports the child's own size as its size, and leaves placement to a LayoutCallback.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;

public final class ZIndexModifier extends Session implements LayoutModifier {
    public float zIndex;

    @Override
    public final MeasureResult measure(final MeasureScope scope, Measurable measurable, long constraints) {
        final Placeable placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;

        // The callback keeps the placeable and this node and is given the byte 13.
        // EmptyMapHolder.EMPTY supplies no alignment lines to scope.layout.
        LayoutCallback callback = new LayoutCallback(placeable, this, (byte) 13);
        return scope.layout(width, height, EmptyMapHolder.EMPTY, callback);
    }

    @Override
    public final String toString() {
        // Produces text such as ZIndexModifier(zIndex=1.0).
        return CaseUtils.appendAndClose(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}
