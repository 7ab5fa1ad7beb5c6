/*
 * Turns a drag gesture over a text field into selection changes held on a shared
 * TextLayoutProvider. onStart claims the drag only when the field is enabled and no handle is
 * already being dragged. Inside the laid-out text it starts a new selection at the pointer;
 * outside the text it places a collapsed cursor there. onDrag adds each delta to the stored
 * distance and recomputes the selection from the start point plus that distance, so it relies on
 * onStart having set both. onStop and onCancel both run finishDrag, which restores the handles and
 * may reapply the start selection.
 */
package unnamed;

public final class TextSelectionGestureListener implements SelectionDragObserver {
   /**
    * Latest selection from onStart or onDrag; finishDrag falls back to the current value's
    * selection while this is null.
    */
   public SelectionRange lastSelection;
   public final TextLayoutProvider state;
   /**
    * Stays true until the cursor branch of onStart, or a drag result that differs from the start
    * selection, clears it. If it is still true at finishDrag, dragStartSelection is applied again.
    */
   public boolean selectionUnchanged;
   public Checks adjustment;

   public TextSelectionGestureListener(final TextLayoutProvider state) {
      this.state = state;
      this.selectionUnchanged = true;
      this.adjustment = SelectionAdjustments.DEFAULT;
   }

   @Override
   public final void onStop() {
      this.finishDrag();
   }

   @Override
   public final void onDown() {
   }

   @Override
   public final void onStart(final long position, final Checks adjustment) {
      TextLayoutProvider state = this.state;
      // Skips the whole start when the field is disabled or another handle drag is in progress,
      // leaving all drag state untouched.
      if (state.isEnabled() && (HandleType) state.draggingHandleState.getValue() == null) {
         state.setDraggingHandle(HandleType.SelectionEnd);
         state.previousRawOffset = -1;
         this.selectionUnchanged = true;
         this.adjustment = adjustment;
         state.requestFocus();
         SelectionManager manager = state.manager;
         TextLayoutInfo layout;
         if (manager != null && (layout = manager.layoutInfo()) != null && layout.containsPosition(position)) {
            // With empty text this returns before the handle state and drag position below are
            // set.
            if (state.currentValue().text.plainText.length() == 0) {
               return;
            }

            state.setToolbarShown(false);
            // The selection is computed from a copy whose selection is EMPTY, so the new range
            // starts at the pointer instead of extending the old one.
            long selection = state.updateSelection(TextValue.copy(state.currentValue(), null, SelectionRange.EMPTY, 5), position, true, false, this.adjustment, true);
            state.dragStartSelection = new SelectionRange(selection);
            this.lastSelection = new SelectionRange(selection);
         } else {
            SelectionManager fallbackManager = state.manager;
            if (fallbackManager != null) {
               TextLayoutInfo fallbackLayout = fallbackManager.layoutInfo();
               if (fallbackLayout != null) {
                  // The raw offset under the pointer is mapped to the transformed text before the
                  // cursor is collapsed there and sent through onValueChange.
                  int rawOffset = fallbackLayout.offsetAt(position, true);
                  int offset = state.offsetTranslator.toTransformed(rawOffset);
                  TextValue value = TextLayoutProvider.createValue(state.currentValue().text, TextRanges.of(offset, offset));
                  state.setToolbarShown(false);
                  FloatingToolbar toolbar = state.toolbar;
                  if (toolbar != null) {
                     toolbar.hide();
                  }

                  state.onValueChange.invoke(value);
                  long committed = value.selection;
                  state.committedSelection = new SelectionRange(committed);
               }
            }

            // No dragStartSelection exists on this path, so marking a change keeps finishDrag from
            // reapplying one.
            this.selectionUnchanged = false;
         }

         state.setHandleState(HandleState.None);
         state.dragStartPosition = position;
         state.setDragPosition(new PointerOffset(position));
         state.dragDistance = 0L;
      }
   }

   @Override
   public final void onUp() {
   }

   @Override
   public final void onDrag(final long delta) {
      TextLayoutProvider state = this.state;
      if (state.isEnabled() && state.currentValue().text.plainText.length() != 0) {
         // The distance accumulates every delta since onStart. The position is the start plus this
         // running total, not the previous position plus the latest delta.
         state.dragDistance = PointerOffset.plus(state.dragDistance, delta);
         SelectionManager manager = state.manager;
         if (manager != null) {
            TextLayoutInfo layout = manager.layoutInfo();
            if (layout != null) {
               long position = PointerOffset.plus(state.dragStartPosition, state.dragDistance);
               state.setDragPosition(new PointerOffset(position));
               long selection;
               computeSelection: {
                  if (state.dragStartSelection == null) {
                     PointerOffset current = state.getDragPosition();
                     if (!layout.containsPosition(current.packed)) {
                        // Dragging outside the text: pick the adjustment by whether the line changed.
                        int startOffset = state.offsetTranslator.toTransformed(layout.offsetAt(state.dragStartPosition, true));
                        PointerOffset currentPosition = state.getDragPosition();
                        // Compares the transformed offsets under the start and current points:
                        // equal offsets pick DEFAULT, different ones pick ALTERNATE.
                        Checks lineAdjustment = startOffset == state.offsetTranslator.toTransformed(layout.offsetAt(currentPosition.packed, true))
                              ? SelectionAdjustments.DEFAULT
                              : SelectionAdjustments.ALTERNATE;
                        TextValue value = state.currentValue();
                        PointerOffset dragPosition = state.getDragPosition();
                        selection = state.updateSelection(value, dragPosition.packed, false, false, lineAdjustment, true);
                        break computeSelection;
                     }
                  }

                  SelectionRange startSelection = state.dragStartSelection;
                  // The anchor is the start of dragStartSelection, read from the upper 32 bits of
                  // its packed value, or else the raw offset under the start point.
                  int anchorOffset = startSelection != null ? (int) (startSelection.packed >> 32) : layout.offsetAt(state.dragStartPosition, false);
                  PointerOffset currentPosition = state.getDragPosition();
                  int currentOffset = layout.offsetAt(currentPosition.packed, false);
                  // Without a start selection, a pointer still over the anchor offset returns
                  // early, so the selection is not updated and the handles are not hidden.
                  if (state.dragStartSelection == null && anchorOffset == currentOffset) {
                     return;
                  }

                  TextValue value = state.currentValue();
                  PointerOffset dragPosition = state.getDragPosition();
                  selection = state.updateSelection(value, dragPosition.packed, false, false, this.adjustment, true);
               }

               this.lastSelection = new SelectionRange(selection);
               if (!SelectionRange.sameAs(selection, state.dragStartSelection)) {
                  this.selectionUnchanged = false;
               }
            }
         }

         // Handles stay hidden for the rest of the drag; finishDrag shows them again.
         state.setHandlesShown(false);
      }
   }

   public final void finishDrag() {
      TextLayoutProvider state = this.state;
      state.setDraggingHandle(null);
      state.setDragPosition(null);
      this.adjustment = SelectionAdjustments.DEFAULT;
      state.setHandlesShown(true);
      SelectionRange last = this.lastSelection;
      // Collapsed decides between cursor and selection. The start and end handles may show only
      // for a range and the cursor handle only for a collapsed selection, and each must also be in
      // view.
      boolean collapsed = SelectionRange.isCollapsed(last != null ? last.packed : state.currentValue().selection);
      state.setHandleState(collapsed ? HandleState.Cursor : HandleState.Selection);
      SelectionManager manager = state.manager;
      if (manager != null) {
         boolean show = !collapsed && HandleVisibility.isInView(state, true);
         manager.showStartHandle.setValue(show);
      }

      manager = state.manager;
      if (manager != null) {
         boolean show = !collapsed && HandleVisibility.isInView(state, false);
         manager.showEndHandle.setValue(show);
      }

      manager = state.manager;
      if (manager != null) {
         boolean show = collapsed && HandleVisibility.isInView(state, true);
         manager.showCursorHandle.setValue(show);
      }

      if (this.selectionUnchanged) {
         // Must run before dragStartSelection is cleared below, since it reads that value.
         state.applySelection(state.dragStartSelection);
      }

      state.dragStartSelection = null;
   }

   @Override
   public final void onCancel() {
      this.finishDrag();
   }
}
