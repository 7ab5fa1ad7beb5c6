/*
 * A view group that only serves as a host for drawing child views onto a wrapped canvas: it
 * measures as zero size, lays out nothing, reports no children and ignores layout requests.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class DrawingViewGroup extends ViewGroup {

    /**
     * Casts the holder to CanvasWrapper, so any other type throws ClassCastException, then draws
     * through the framework's drawChild.
     */
    public final void drawChildOnCanvas(CanvasHolder2 canvas, View child, long drawingTime) {
        Canvas emptyCanvas = Canvases.empty;
        Canvas v = ((CanvasWrapper) canvas).canvas;
        super.drawChild(v, child, drawingTime);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero by zero whatever specs arrive.
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }

    public DrawingViewGroup(Context context) {
        super(context);
    }
}
