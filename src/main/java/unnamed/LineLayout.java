/*
 * Lays out a paragraph made of several spans as a vertical stack of ParagraphBlock pieces, one per
 * span, and answers line, offset and geometry queries against that stack. The constructor walks
 * paragraph.infos, gives each block only the lines and height still unused, and records each
 * block's global line range, text offsets and top and bottom in a LineInfo. Queries first find the
 * LineInfo covering a global line, offset or y through LineSearch, convert to block-local values,
 * ask that block's layout, and add back the block's start line, start offset or top. Painting
 * draws the blocks top to bottom, translating the canvas down by each block's height.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LineLayout {
   public final ParagraphSource paragraph;
   public final int maxLines;
   public final ArrayList lines;
   /**
    * True when layout stopped early because a block exceeded its line budget or exactly used up
    * maxLines while spans were still left.
    */
   public final boolean overflowed;
   /**
    * Total lines across all laid-out blocks; checkLineIndex uses it as the exclusive upper bound.
    */
   public final int lineCount;
   public final float maxWidth;
   /**
    * Bottom of the last laid-out block, which is the sum of the block heights.
    */
   public final float totalHeight;
   /**
    * One entry per placeholder, shifted into whole-paragraph coordinates and padded with nulls to
    * the paragraph's placeholder count.
    */
   public final ArrayList placeholderBoxes;

   public LineLayout(ParagraphSource paragraph, long constraints, int maxLines, int ellipsizeMode) {
      this.paragraph = paragraph;
      this.maxLines = maxLines;
      // Only zero minimum width and height are accepted; any other value goes to
      // ArgumentChecks.failWith.
      if (ConstraintValues.minWidth(constraints) != 0 || ConstraintValues.minHeight(constraints) != 0) {
         ArgumentChecks.failWith("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
      }

      ArrayList lineInfos = new ArrayList<>();
      ArrayList infos = (ArrayList) paragraph.infos;
      int size = infos.size();
      float currentHeight = 0.0F;
      int index = 0;
      int currentStartLine = 0;
      boolean exceeded;
      // Lays out spans one after another until the lines run out or the last span is reached.
      while (true) {
         if (index >= size) {
            exceeded = false;
            break;
         }

         SpanInfo spanInfo = (SpanInfo) infos.get(index);
         SpanMeasure spanStyle = spanInfo.style;
         int maxWidth = ConstraintValues.maxWidth(constraints);
         int maxHeight;
         if (ConstraintValues.hasBoundedHeight(constraints)) {
            // With a bounded height each block gets only what is left, with the used height
            // rounded up and the result clamped at 0; for example, a maximum of 100 with 40.3
            // already used leaves 100 - 41 = 59.
            maxHeight = ConstraintValues.maxHeight(constraints) - (int) (float) Math.ceil(currentHeight);
            if (maxHeight < 0) {
               maxHeight = 0;
            }
         } else {
            maxHeight = ConstraintValues.maxHeight(constraints);
         }

         long childConstraints = TextureSizer.pack(maxWidth, maxHeight, 5);
         // The line budget passed to the block is maxLines minus the lines already placed by
         // earlier blocks.
         ParagraphBlock block = new ParagraphBlock(spanStyle, this.maxLines - currentStartLine, ellipsizeMode, childConstraints);
         float bottom = block.getHeight() + currentHeight;
         ParagraphLayout layout = block.layout;
         int currentEndLine = currentStartLine + layout.lineCount;
         // The start and end offsets, start and end lines, and top and bottom stored here are what
         // later map between block-local and whole-paragraph values.
         lineInfos.add(new LineInfo(block, spanInfo.startOffset, spanInfo.endOffset, currentStartLine, currentEndLine, currentHeight, bottom));
         // Moves on only if this block did not exceed its budget and either has not reached
         // maxLines exactly or is the last span; for example, with maxLines 5, a 2-line block then
         // a 3-line block stops after the second block when more spans follow, and the layout is
         // marked overflowed.
         if (!layout.didExceedMaxLines && (currentEndLine != this.maxLines || index == ListHelpers.lastIndex((ArrayList) this.paragraph.infos))) {
            index++;
            currentStartLine = currentEndLine;
            currentHeight = bottom;
            continue;
         }

         exceeded = true;
         // The block that stops the loop still counts toward the line count and the total height.
         currentStartLine = currentEndLine;
         currentHeight = bottom;
         break;
      }

      this.totalHeight = currentHeight;
      this.lineCount = currentStartLine;
      this.overflowed = exceeded;
      this.lines = lineInfos;
      this.maxWidth = ConstraintValues.maxWidth(constraints);
      ArrayList boxes = new ArrayList<>(this.lines.size());
      int lineTotal = this.lines.size();

      // Gathers each block's placeholder rects shifted down by that block's top, leaving null
      // entries as null.
      for (int i = 0; i < lineTotal; i++) {
         LineInfo info = (LineInfo) this.lines.get(i);
         List rects = info.paragraph.placeholderRects;
         ArrayList translated = new ArrayList<>(rects.size());
         int rectCount = ((Collection) rects).size();

         for (int j = 0; j < rectCount; j++) {
            BoxRect rect = (BoxRect) rects.get(j);
            // The packed argument carries the block top as float bits in the low 32 bits and zero
            // in the high 32 bits, so only the y position moves.
            translated.add(rect != null ? rect.translate(Float.floatToRawIntBits(info.top) & 0xffffffffL) : null);
         }

         ListMerge.addAllInto(boxes, translated);
      }

      // Placeholders whose spans were never laid out get null boxes, so the list indices still
      // line up with paragraph.placeholders.
      if (boxes.size() < ((List) this.paragraph.placeholders).size()) {
         int missing = ((List) this.paragraph.placeholders).size() - boxes.size();
         ArrayList padding = new ArrayList<>(missing);

         for (int j = 0; j < missing; j++) {
            padding.add(null);
         }

         boxes = CollectionHelpers.plus(boxes, padding);
      }

      this.placeholderBoxes = boxes;
   }

   /**
    * Draws each block in order, moving the canvas down by that block's height; save and restore
    * keep these translations from reaching the caller's canvas state.
    */
   public static void paint(LineLayout layout, CanvasHolder2 canvas, long color, PaintHolder shadow, DrawOptions decoration, DrawStyleHolder drawStyle) {
      canvas.save();
      ArrayList lines = layout.lines;
      int size = lines.size();

      for (int i = 0; i < size; i++) {
         LineInfo info = (LineInfo) lines.get(i);
         info.paragraph.paint(canvas, color, shadow, decoration, drawStyle);
         canvas.translate(0.0F, info.paragraph.getHeight());
      }

      canvas.restore();
   }

   /**
    * With at most one block, or with a SolidBrush, drawing is handed to LineDraws.paintSingle; any
    * other brush must be a ShaderSource, otherwise an error is reported and the method returns.
    */
   public static void paintWithBrush(LineLayout layout, CanvasHolder2 canvas, BrushHolder brush, float alpha, PaintHolder shadow, DrawOptions decoration, DrawStyleHolder drawStyle) {
      canvas.save();
      ArrayList lines = layout.lines;
      if (lines.size() <= 1) {
         LineDraws.paintSingle(layout, canvas, brush, alpha, shadow, decoration, drawStyle);
      } else if (brush instanceof SolidBrush) {
         LineDraws.paintSingle(layout, canvas, brush, alpha, shadow, decoration, drawStyle);
      } else {
         if (!(brush instanceof ShaderSource)) {
            ErrorLog.report();
            return;
         }

         int size = lines.size();
         int i = 0;
         float width = 0.0F;
         float height = 0.0F;

         // The shader is sized to the summed block height and the widest block, so one gradient
         // spans the whole stacked text.
         for (int j = 0; j < size; j++) {
            LineInfo info = (LineInfo) lines.get(j);
            height += info.paragraph.getHeight();
            width = Math.max(width, info.paragraph.getMaxWidth());
         }

         // One shader spans all lines; its matrix is shifted up as each line is drawn.
         Shader shader = ((ShaderSource) brush)
               .createShader((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
         Matrix matrix = new Matrix();
         shader.getLocalMatrix(matrix);
         int count = lines.size();

         for (; i < count; i++) {
            ParagraphBlock block = ((LineInfo) lines.get(i)).paragraph;
            block.paintWithBrush(canvas, new ShaderTransform(shader), alpha, shadow, decoration, drawStyle);
            canvas.translate(0.0F, block.getHeight());
            // Before the next block paints, the matrix is set to shift the shader up by the height
            // of the block just drawn, since the canvas has moved down by that amount.
            matrix.setTranslate(0.0F, -block.getHeight());
            shader.setLocalMatrix(matrix);
         }
      }

      canvas.restore();
   }

   /**
    * The range start must index a character, while the end may equal the text length;
    * BoundsCollector then fills target for each line in the range, sharing the position counter
    * (starting at 0) and the first holder across its calls.
    */
   public final void fillRangeBounds(long range, float[] target) {
      checkOffset(PackedRange.getStart(range));
      checkInclusiveOffset(PackedRange.getEnd(range));
      IntHolder position = new IntHolder();
      position.value = 0;
      ObjectHolder first = new ObjectHolder();
      BoundsCollector collector = new BoundsCollector(range, target, position, first);
      LineSearch.forEachLineInRange(lines, range, collector);
   }

   public final float getLineTop(int lineIndex) {
      checkLineIndex(lineIndex);
      ArrayList lines = this.lines;
      LineInfo info = (LineInfo) lines.get(LineSearch.findLineIndex(lineIndex, lines));
      ParagraphBlock block = info.paragraph;
      int localLine = lineIndex - info.startLine;
      return block.layout.getLineTop(localLine) + info.top;
   }

   public final int getLineEnd(int lineIndex, boolean visibleEnd) {
      checkLineIndex(lineIndex);
      ArrayList lines = this.lines;
      LineInfo info = (LineInfo) lines.get(LineSearch.findLineIndex(lineIndex, lines));
      ParagraphBlock block = info.paragraph;
      int localLine = lineIndex - info.startLine;
      ParagraphLayout layout = block.layout;
      int end;
      // With visibleEnd, a line that is ellipsized at its end stops where the ellipsis begins;
      // every other line uses the helper's line-end offset.
      if (visibleEnd) {
         Layout textLayout = layout.layout;
         ThreadLocal cache = LayoutCache.shared;
         if (textLayout.getEllipsisCount(localLine) > 0 && layout.ellipsize == TextUtils.TruncateAt.END) {
            int lineStart = textLayout.getLineStart(localLine);
            // getEllipsisStart counts from the start of the line, so the line start is added to
            // make it an offset within the block.
            end = textLayout.getEllipsisStart(localLine) + lineStart;
         } else {
            ParagraphSource helper = layout.layoutHelper();
            Layout helperLayout = (Layout) helper.content;
            end = helper.lineEndOffset(helperLayout.getLineEnd(localLine), helperLayout.getLineStart(localLine));
         }
      } else {
         end = layout.getLineEnd(localLine);
      }

      // Adding the block's start offset turns the block-local end into an offset in the whole
      // text.
      return end + info.startOffset;
   }

   public final int getLineForOffset(int offset) {
      int length = ((AnnotatedText) this.paragraph.content).text.length();
      ArrayList lines = this.lines;
      // Offsets at or past the text length clamp to the last block and negative offsets to the
      // first block, so any int maps to some line.
      LineInfo info = (LineInfo) lines.get(offset >= length ? lines.size() - 1 : offset < 0 ? 0 : LineSearch.findLineForOffset(offset, lines));
      ParagraphBlock block = info.paragraph;
      int localOffset = info.toLocalOffset(offset);
      return block.layout.layout.getLineForOffset(localOffset) + info.startLine;
   }

   public final int getLineForVertical(float y) {
      ArrayList lines = this.lines;
      LineInfo info = (LineInfo) lines.get(LineSearch.findLineForVertical(lines, y));
      int span = info.endOffset - info.startOffset;
      int startLine = info.startLine;
      // An empty span has no text to search, so its first global line is returned directly.
      if (span == 0) {
         return startLine;
      }

      ParagraphBlock block = info.paragraph;
      float localY = y - info.top;
      ParagraphLayout layout = block.layout;
      // y is made local to the block, truncated to int and reduced by the layout's top padding
      // before the hit test.
      return layout.layout.getLineForVertical((int) localY - layout.topPadding) + startLine;
   }

   public final float getLineBottom(int lineIndex) {
      checkLineIndex(lineIndex);
      ArrayList lines = this.lines;
      LineInfo info = (LineInfo) lines.get(LineSearch.findLineIndex(lineIndex, lines));
      ParagraphBlock block = info.paragraph;
      int localLine = lineIndex - info.startLine;
      return block.layout.getLineBottom(localLine) + info.top;
   }

   public final int getOffsetForPosition(long position) {
      // position holds x as float bits in its high 32 bits and y in its low 32 bits.
      int yBits = (int) (position & 0xffffffffL);
      float y = Float.intBitsToFloat(yBits);
      ArrayList lines = this.lines;
      LineInfo info = (LineInfo) lines.get(LineSearch.findLineForVertical(lines, y));
      int endOffset = info.endOffset;
      int startOffset = info.startOffset;
      if (endOffset - startOffset == 0) {
         return startOffset;
      }

      ParagraphBlock block = info.paragraph;
      float x = Float.intBitsToFloat((int) (position >> 32));
      float localY = Float.intBitsToFloat(yBits) - info.top;
      // Repacks the point in the same layout with y made local to the block.
      long local = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(localY) & 0xffffffffL;
      ParagraphLayout layout = block.layout;
      int localYInt = (int) Float.intBitsToFloat((int) (0xffffffffL & local));
      int line = layout.layout.getLineForVertical(localYInt - layout.topPadding);
      float localX = Float.intBitsToFloat((int) (local >> 32));
      // The line's horizontal padding is taken off x before the hit test, and the block's start
      // offset is added to make the result global.
      return layout.layout.getOffsetForHorizontal(line, layout.getHorizontalPadding(line) * -1.0F + localX) + startOffset;
   }

   public final long getRangeForRect(BoxRect rect, int granularity, InclusionStrategy strategy) {
      float top = rect.top;
      ArrayList lines = this.lines;
      int first = LineSearch.findLineForVertical(lines, top);
      float firstBottom = ((LineInfo) lines.get(first)).bottom;
      float bottom = rect.bottom;
      // When the rect ends inside the first block it touches, or that block is the last one, a
      // single block answers; otherwise the range is joined from the first block, searching down,
      // and the last block, searching up, that each return a valid range.
      if (!(firstBottom >= bottom) && first != lines.size() - 1) {
         int last = LineSearch.findLineForVertical(lines, bottom);
         long start = PackedRange.INVALID;
         long end;
         // Searches forward for the first line that yields a range.
         while (true) {
            end = PackedRange.INVALID;
            if (!PackedRange.same(start, end) || first > last) {
               break;
            }

            LineInfo info = (LineInfo) lines.get(first);
            // The rect is moved up by the block's top into local space, and toGlobal shifts the
            // block's result by the block's offsets.
            start = info.toGlobal(info.paragraph.getRangeForRect(rect.translate(Float.floatToRawIntBits(-info.top) & 0xffffffffL), granularity, strategy), true);
            first++;
         }

         // No block between the two touched lines produced a range, so INVALID is returned.
         if (PackedRange.same(start, end)) {
            return end;
         }

         long invalid;
         // Searches backward for the last line that yields a range.
         while (true) {
            invalid = PackedRange.INVALID;
            // The backward search stops once last drops below first, so it never rescans blocks
            // the forward search already tried.
            if (!PackedRange.same(end, invalid) || first > last) {
               break;
            }

            LineInfo info = (LineInfo) lines.get(last);
            end = info.toGlobal(info.paragraph.getRangeForRect(rect.translate(Float.floatToRawIntBits(-info.top) & 0xffffffffL), granularity, strategy), true);
            last--;
         }

         if (PackedRange.same(end, invalid)) {
            // Only the forward search found a range, so it is returned on its own.
            return start;
         }

         // Combines the start from the forward match's high half with the end from the backward
         // match's low half.
         return TextRanges.create((int) (start >> 32), (int) (end & 0xffffffffL));
      }

      LineInfo info = (LineInfo) lines.get(first);
      return info.toGlobal(info.paragraph.getRangeForRect(rect.translate(Float.floatToRawIntBits(-info.top) & 0xffffffffL), granularity, strategy), true);
   }

   /**
    * A valid offset indexes a character, so 0 <= offset < text length; failures go to
    * ArgumentChecks.failWith with a half-open bound in the message.
    */
   public final void checkOffset(int offset) {
      AnnotatedText text = (AnnotatedText) paragraph.content;
      if (offset >= 0 && offset < text.text.length()) {
         return;
      }

      ArgumentChecks.failWith(ElementIndex.messageBuilder(offset, "offset(", ") is out of bounds [0, ").append(text.text.length()).append(')').toString());
   }

   /**
    * Like checkOffset but also allows offset equal to the text length, the position just after the
    * last character.
    */
   public final void checkInclusiveOffset(int offset) {
      AnnotatedText text = (AnnotatedText) paragraph.content;
      if (offset >= 0 && offset <= text.text.length()) {
         return;
      }

      ArgumentChecks.failWith(ElementIndex.messageBuilder(offset, "offset(", ") is out of bounds [0, ").append(text.text.length()).append(']').toString());
   }

   /**
    * A valid line index is in [0, lineCount), counting lines across all laid-out blocks.
    */
   public final void checkLineIndex(int lineIndex) {
      int count = this.lineCount;
      if (!(lineIndex >= 0 && lineIndex < count)) {
         ArgumentChecks.failWith("lineIndex(" + lineIndex + ") is out of bounds [0, " + count + ")");
      }
   }
}
