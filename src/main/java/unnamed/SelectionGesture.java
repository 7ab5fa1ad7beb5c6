/*
 * Drag observer for one text-selection handle; it keeps all drag state in the shared
 * TextLayoutProvider. onStart marks which handle is being dragged, records its root position as
 * dragStart, resets dragTotal and previousOffset, shows the handles and hides the toolbar. onDrag
 * adds each delta onto that start and updates the selection. onStop and onUp clear the drag and
 * show the toolbar again, while onDown and onCancel do nothing.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class SelectionGesture implements HandleDragObserver {
    public final TextLayoutProvider provider;
    public final boolean isStartHandle;

    public SelectionGesture(TextLayoutProvider provider, boolean isStartHandle) {
        this.provider = provider;
        this.isStartHandle = isStartHandle;
    }

    @Override
    public final void onStop() {
        TextLayoutProvider restorer = this.provider;
        restorer.setDraggingHandle(null);
        restorer.setCurrentPosition(null);
        restorer.setToolbarVisible(true);
    }

    @Override
    public final void onUp() {
        TextLayoutProvider restorer = this.provider;
        restorer.setDraggingHandle(null);
        restorer.setCurrentPosition(null);
        restorer.setToolbarVisible(true);
    }

    @Override
    public final void onDown(long point, Checks adjustment) {
    }

    @Override
    public final void onStart() {
        boolean isStart = this.isStartHandle;
        HandleKind handle = isStart ? HandleKind.SelectionStart : HandleKind.SelectionEnd;
        TextLayoutProvider restorer = this.provider;
        restorer.setDraggingHandle(handle);
        // The handle position is adjusted and then converted from the manager's local coordinates
        // to root space, so later deltas are added in root space.
        long cursor = OffsetUtils.adjust(restorer.handlePosition(isStart));
        SelectionManager textSelectionManager = restorer.manager;
        // Without a manager or coordinates, the dragging handle is still set, but dragStart,
        // dragTotal and the toolbar are left unchanged.
        if (textSelectionManager != null) {
            LayoutCoordinates coordinates = textSelectionManager.coordinates();
            if (coordinates != null) {
                long start = restorer.dragStart = coordinates.localToRoot(cursor);
                restorer.setCurrentPosition(new Interpolator2(start));
                // Resetting the total here keeps deltas from an earlier drag out of this one.
                restorer.dragTotal = 0L;
                restorer.previousOffset = -1;
                SelectionManager textSelectionManager2 = restorer.manager;
                if (textSelectionManager2 != null) {
                    textSelectionManager2.showHandles.setValue(Boolean.TRUE);
                }
                restorer.setToolbarVisible(false);
            }
        }
    }

    @Override
    public final void onDrag(long delta) {
        TextLayoutProvider restorer = this.provider;
        // Each position is recomputed from dragStart plus the running total: deltas (3,0) then
        // (2,1) give a total of (5,1) and a position of dragStart + (5,1).
        long total = restorer.dragTotal = Interpolator2.plus(restorer.dragTotal, delta);
        long position = Interpolator2.plus(restorer.dragStart, total);
        restorer.setCurrentPosition(new Interpolator2(position));
        LayoutState state = restorer.layoutState();
        Interpolator2 current = restorer.currentPosition();
        long packed = current.packed;
        Checks adjustment = SyncBox.DEFAULT_ADJUSTMENT;
        restorer.updateSelection(state, packed, false, this.isStartHandle, adjustment, true);
        // The toolbar stays hidden for as long as dragging continues.
        restorer.setToolbarVisible(false);
    }

    @Override
    public final void onCancel() {
    }
}
