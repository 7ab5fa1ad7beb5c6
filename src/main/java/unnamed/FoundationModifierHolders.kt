/*
 * Objects here let Java code build Compose modifier chains, shapes and arrangements through static
 * members (@JvmStatic, @JvmField). Sizes and radii arrive as Float and become Dp through .dp;
 * colours arrive as a packed Long and become Color by reinterpreting its bits. Each member calls
 * one library factory and returns the resulting chain or object, so the holders share no state and
 * order matters only as modifier order does. Members taking a mask settle omitted arguments
 * through dpOr, and many objects repeat the same factory under other names so each caller finds
 * the name it uses.
 */
package unnamed

// Renamed static holders of androidx.compose.foundation (SizeKt, PaddingKt, BackgroundKt, BorderKt,
// RoundedCornerShapeKt, Arrangement) and ui ScaleKt. Dp and Color arrive as compiled code passes
// them (float, long); each member hands on to the library. Mask arguments are the $default masks.

import androidx.compose.foundation.background as fBackground
import androidx.compose.foundation.border as fBorder
import androidx.compose.foundation.clickable as fClickable
import androidx.compose.foundation.interaction.MutableInteractionSource as FMutableInteractionSource
import androidx.compose.foundation.layout.Arrangement as FArrangement
import androidx.compose.foundation.layout.fillMaxHeight as fFillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize as fFillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth as fFillMaxWidth
import androidx.compose.foundation.layout.height as fHeight
import androidx.compose.foundation.layout.heightIn as fHeightIn
import androidx.compose.foundation.layout.padding as fPadding
import androidx.compose.foundation.layout.size as fSize
import androidx.compose.foundation.layout.width as fWidth
import androidx.compose.foundation.layout.widthIn as fWidthIn
import androidx.compose.foundation.shape.CircleShape as FCircleShape
import androidx.compose.foundation.shape.RoundedCornerShape as FRoundedCornerShape
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.ui.Modifier as UiModifierType
import androidx.compose.ui.materialize as uiMaterialize
import androidx.compose.ui.draw.scale as uiScale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush as UiBrush
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.ui.graphics.RectangleShape as UiRectangleShape
import androidx.compose.ui.graphics.Shape as UiShape
import androidx.compose.ui.unit.Dp as UiDp
import androidx.compose.ui.unit.dp as uiDp

/**
 * A set bit marks the argument as omitted, so default replaces it. Example: with mask 2, bit 2
 * yields default, while bit 1 yields value.dp, 16f becoming 16.dp.
 */
private fun dpOr(value: Float, mask: Int, bit: Int, default: UiDp): UiDp =
    if (mask and bit != 0) default else value.uiDp

// SizeKt (height/width/fillMax*/…In)
object om2 {
    /**
     * A fill-size chain built once from the empty Modifier; c(m) appends the same modifier to an
     * existing chain.
     */
    @JvmField val c: UiModifierType = UiModifierType.fFillMaxSize()
    @JvmStatic fun c(m: UiModifierType): UiModifierType = m.fFillMaxSize()
    /**
     * Sets an exact height in dp: f(m, 48f) gives m.height(48.dp).
     */
    @JvmStatic fun f(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    @JvmStatic fun l(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    /**
     * Fraction 0.5f takes half the incoming maximum width, and 1f takes all of it.
     */
    @JvmStatic fun d(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxWidth(fraction)
    @JvmStatic fun a(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxHeight(fraction)
    /**
     * Equivalent to a(m, 1f).
     */
    @JvmStatic fun b(m: UiModifierType): UiModifierType = m.fFillMaxHeight()
}

/**
 * Named size modifiers whose Float arguments are dp values.
 */
object SizeModifiers {
    @JvmField val FILL_MAX_SIZE: UiModifierType = UiModifierType.fFillMaxSize()
    @JvmStatic fun height(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    @JvmStatic fun width(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    @JvmStatic fun size(m: UiModifierType, size: Float): UiModifierType = m.fSize(size.uiDp)
    /**
     * Sets an exact size with separate width and height, not a min/max range.
     */
    @JvmStatic fun sizeIn(m: UiModifierType, width: Float, height: Float): UiModifierType = m.fSize(width.uiDp, height.uiDp)
    @JvmStatic fun fillMaxWidth(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxWidth(fraction)
    @JvmStatic fun fillMaxHeight(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxHeight(fraction)
    /**
     * Starts from the empty Modifier rather than a chain, so callers combine the result
     * themselves. Width may shrink below max but never exceed it.
     */
    @JvmStatic fun maxWidth(max: Float): UiModifierType = UiModifierType.fWidthIn(max = max.uiDp)
    /**
     * Unspecified leaves that side unconstrained. Example: heightIn(m, 48f, 0f, 2) gives min 48.dp
     * and no maximum, because bit 2 marks max as omitted.
     */
    @JvmStatic fun heightIn(m: UiModifierType, min: Float, max: Float, mask: Int): UiModifierType =
        m.fHeightIn(dpOr(min, mask, 1, UiDp.Unspecified), dpOr(max, mask, 2, UiDp.Unspecified))
}

object Sizes {
    /**
     * fillSize is the same instance as FILL_MAX_SIZE.
     */
    @JvmField val FILL_MAX_SIZE: UiModifierType = UiModifierType.fFillMaxSize()
    @JvmField val fillSize: UiModifierType = FILL_MAX_SIZE
    @JvmStatic fun height(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    /**
     * heightOf, widthOf and fillWidth duplicate height, width and fillFraction.
     */
    @JvmStatic fun heightOf(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    @JvmStatic fun width(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    @JvmStatic fun widthOf(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    @JvmStatic fun fillFraction(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxWidth(fraction)
    @JvmStatic fun fillWidth(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxWidth(fraction)
    /**
     * Caps the width only; the minimum stays unspecified.
     */
    @JvmStatic fun maxWidth(m: UiModifierType, max: Float): UiModifierType = m.fWidthIn(max = max.uiDp)
    @JvmStatic fun widthAtMost(max: Float): UiModifierType = UiModifierType.fWidthIn(max = max.uiDp)
}

/**
 * Groups size functions together with ui's scale under one name.
 */
object SizeKt {
    @JvmStatic fun height(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    @JvmStatic fun width(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    @JvmStatic fun fillMaxWidth(m: UiModifierType, fraction: Float): UiModifierType = m.fFillMaxWidth(fraction)
    /**
     * Bit 1 drops min and bit 2 drops max, so mask 3 leaves the width unconstrained both ways.
     */
    @JvmStatic fun widthIn(m: UiModifierType, min: Float, max: Float, mask: Int): UiModifierType =
        m.fWidthIn(dpOr(min, mask, 1, UiDp.Unspecified), dpOr(max, mask, 2, UiDp.Unspecified))
    // ui ScaleKt.scale
    @JvmStatic fun scale(m: UiModifierType, scale: Float): UiModifierType = m.uiScale(scale)
}

/**
 * A subset of SizeKt without scale.
 */
object Sizing {
    @JvmStatic fun height(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    @JvmStatic fun width(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    @JvmStatic fun widthIn(m: UiModifierType, min: Float, max: Float, mask: Int): UiModifierType =
        m.fWidthIn(dpOr(min, mask, 1, UiDp.Unspecified), dpOr(max, mask, 2, UiDp.Unspecified))
}

/**
 * Holds a shared fill-size chain and the with-prefixed size names.
 */
object Modifiers {
    @JvmField val fillSize: UiModifierType = UiModifierType.fFillMaxSize()
    @JvmStatic fun withHeight(m: UiModifierType, height: Float): UiModifierType = m.fHeight(height.uiDp)
    @JvmStatic fun withWidth(m: UiModifierType, width: Float): UiModifierType = m.fWidth(width.uiDp)
    // ui ComposedModifierKt.materialize
    @JvmStatic fun materialize(composer: UiComposer, m: UiModifierType): UiModifierType = composer.uiMaterialize(m)
}

// PaddingKt: padding(all), padding(horizontal, vertical), padding(start, top, end, bottom)
object bl2 {
    /**
     * Applies the same padding on all four sides.
     */
    @JvmStatic fun b(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    /**
     * horizontal goes to start and end, vertical to top and bottom.
     */
    @JvmStatic fun c(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    /**
     * Omitted sides fall back to 0.dp: d(m, 12f, 8f, 2) pads 12.dp at start and end and nothing
     * vertically.
     */
    @JvmStatic fun d(m: UiModifierType, horizontal: Float, vertical: Float, mask: Int): UiModifierType =
        m.fPadding(dpOr(horizontal, mask, 1, 0.uiDp), dpOr(vertical, mask, 2, 0.uiDp))
}

/**
 * Padding aliases without masks; every argument is used as given.
 */
object Padding {
    @JvmStatic fun padding(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun all(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun symmetric(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    @JvmStatic fun paddingSymmetric(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
}

/**
 * Overloads padding by arity: one Float pads all sides, two pad horizontal and vertical.
 */
object PaddingKt {
    @JvmStatic fun padding(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun padding(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    /**
     * Start and end stay 0.dp; only top and bottom are set.
     */
    @JvmStatic fun paddingTopBottom(m: UiModifierType, top: Float, bottom: Float): UiModifierType =
        m.fPadding(top = top.uiDp, bottom = bottom.uiDp)
}

/**
 * padding and paddingAll build the same modifier, as do the two-Float padding and
 * paddingSymmetric.
 */
object PaddingModifiers {
    @JvmStatic fun padding(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun padding(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    @JvmStatic fun paddingAll(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun paddingSymmetric(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
}

/**
 * The largest padding holder; in its masked forms a set bit makes that side 0.dp.
 */
object Paddings {
    @JvmStatic fun padding(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun all(m: UiModifierType, all: Float): UiModifierType = m.fPadding(all.uiDp)
    @JvmStatic fun padding(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    @JvmStatic fun paddingSymmetric(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    @JvmStatic fun paddingHV(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    @JvmStatic fun symmetric(m: UiModifierType, horizontal: Float, vertical: Float): UiModifierType =
        m.fPadding(horizontal.uiDp, vertical.uiDp)
    @JvmStatic fun paddingSymmetric(m: UiModifierType, horizontal: Float, vertical: Float, mask: Int): UiModifierType =
        m.fPadding(dpOr(horizontal, mask, 1, 0.uiDp), dpOr(vertical, mask, 2, 0.uiDp))
    @JvmStatic fun paddingFrom(m: UiModifierType, horizontal: Float, vertical: Float, mask: Int): UiModifierType =
        m.fPadding(dpOr(horizontal, mask, 1, 0.uiDp), dpOr(vertical, mask, 2, 0.uiDp))
    @JvmStatic fun symmetricDefault(m: UiModifierType, horizontal: Float, vertical: Float, mask: Int): UiModifierType =
        m.fPadding(dpOr(horizontal, mask, 1, 0.uiDp), dpOr(vertical, mask, 2, 0.uiDp))
    /**
     * Bits 1, 2, 4 and 8 stand for start, top, end and bottom. Mask 5 drops start and end, padding
     * only top and bottom.
     */
    @JvmStatic fun paddingWithDefaults(m: UiModifierType, start: Float, top: Float, end: Float, bottom: Float, mask: Int): UiModifierType =
        m.fPadding(dpOr(start, mask, 1, 0.uiDp), dpOr(top, mask, 2, 0.uiDp), dpOr(end, mask, 4, 0.uiDp), dpOr(bottom, mask, 8, 0.uiDp))
    /**
     * Same as paddingWithDefaults.
     */
    @JvmStatic fun paddingEdges(m: UiModifierType, start: Float, top: Float, end: Float, bottom: Float, mask: Int): UiModifierType =
        m.fPadding(dpOr(start, mask, 1, 0.uiDp), dpOr(top, mask, 2, 0.uiDp), dpOr(end, mask, 4, 0.uiDp), dpOr(bottom, mask, 8, 0.uiDp))
}

// BackgroundKt.background(modifier, color, shape)
object og2 {
    /**
     * The Long is reinterpreted as Color's packed bits, not converted from an ARGB int, so
     * negative values keep their bit pattern.
     */
    @JvmStatic fun b(m: UiModifierType, color: Long, shape: UiShape): UiModifierType = m.fBackground(UiColor(color.toULong()), shape)
    /**
     * Colour comes first here, and the shape is always the rectangle.
     */
    @JvmStatic fun c(color: Long, m: UiModifierType): UiModifierType = m.fBackground(UiColor(color.toULong()), UiRectangleShape)
    /**
     * Bit 2 or a null shape yields RectangleShape. Example: a(m, brush, circle, 2) still paints a
     * rectangle.
     */
    @JvmStatic fun a(m: UiModifierType, brush: UiBrush, shape: UiShape?, mask: Int): UiModifierType =
        m.fBackground(brush, if (mask and 2 != 0 || shape == null) UiRectangleShape else shape)
}

object Background {
    /**
     * Same as og2.b.
     */
    @JvmStatic fun background(m: UiModifierType, color: Long, shape: UiShape): UiModifierType = m.fBackground(UiColor(color.toULong()), shape)
}

object BackgroundKt {
    @JvmStatic fun background(m: UiModifierType, color: Long, shape: UiShape): UiModifierType = m.fBackground(UiColor(color.toULong()), shape)
    // (modifier, width, color, shape) is BorderKt.border
    @JvmStatic fun background(m: UiModifierType, width: Float, color: Long, shape: UiShape): UiModifierType =
        m.fBorder(width.uiDp, UiColor(color.toULong()), shape)
}

object BackgroundModifiers {
    @JvmStatic fun background(m: UiModifierType, color: Long, shape: UiShape): UiModifierType = m.fBackground(UiColor(color.toULong()), shape)
    /**
     * The (color, m) argument order matches og2.c and paints a rectangle.
     */
    @JvmStatic fun background(color: Long, m: UiModifierType): UiModifierType = m.fBackground(UiColor(color.toULong()), UiRectangleShape)
}

object Backgrounds {
    @JvmStatic fun background(m: UiModifierType, color: Long, shape: UiShape): UiModifierType = m.fBackground(UiColor(color.toULong()), shape)
}

// BorderKt.border(modifier, width, color, shape)
object t13 {
    /**
     * Draws a width-dp stroke in the given colour following shape around the content.
     */
    @JvmStatic fun a(m: UiModifierType, width: Float, color: Long, shape: UiShape): UiModifierType =
        m.fBorder(width.uiDp, UiColor(color.toULong()), shape)
}

object Border {
    @JvmStatic fun border(m: UiModifierType, width: Float, color: Long, shape: UiShape): UiModifierType =
        m.fBorder(width.uiDp, UiColor(color.toULong()), shape)
}

object BorderKt {
    @JvmStatic fun border(m: UiModifierType, width: Float, color: Long, shape: UiShape): UiModifierType =
        m.fBorder(width.uiDp, UiColor(color.toULong()), shape)
    // (modifier, color, shape) is BackgroundKt.background
    @JvmStatic fun border(m: UiModifierType, color: Long, shape: UiShape): UiModifierType = m.fBackground(UiColor(color.toULong()), shape)
}

object BorderModifiers {
    @JvmStatic fun border(m: UiModifierType, width: Float, color: Long, shape: UiShape): UiModifierType =
        m.fBorder(width.uiDp, UiColor(color.toULong()), shape)
}

object Borders {
    @JvmStatic fun border(m: UiModifierType, width: Float, color: Long, shape: UiShape): UiModifierType =
        m.fBorder(width.uiDp, UiColor(color.toULong()), shape)
}

// RoundedCornerShapeKt: RoundedCornerShape(dp) and CircleShape
object ql1 {
    /**
     * CircleShape is a RoundedCornerShape with 50% corners, so it fits this field's type.
     */
    @JvmField val a: FRoundedCornerShape = FCircleShape
    /**
     * Every corner gets the same radius in dp: a(8f) rounds each corner by 8.dp.
     */
    @JvmStatic fun a(radius: Float): FRoundedCornerShape = FRoundedCornerShape(radius.uiDp)
}

object RoundedShapes {
    /**
     * rounded, corner and of build the same shape.
     */
    @JvmStatic fun rounded(radius: Float): FRoundedCornerShape = FRoundedCornerShape(radius.uiDp)
    @JvmStatic fun corner(radius: Float): FRoundedCornerShape = FRoundedCornerShape(radius.uiDp)
    @JvmStatic fun of(radius: Float): FRoundedCornerShape = FRoundedCornerShape(radius.uiDp)
}

object RoundedCornerShapes {
    @JvmStatic fun rounded(radius: Float): FRoundedCornerShape = FRoundedCornerShape(radius.uiDp)
}

object CornerSizes {
    /**
     * Returns a whole shape, not a CornerSize.
     */
    @JvmStatic fun cornerSize(radius: Float): FRoundedCornerShape = FRoundedCornerShape(radius.uiDp)
}

// Arrangement.Top/Start/End/SpaceBetween/Center
object vd2 {
    /**
     * a and b place items along rows, c along columns, and e works on both axes.
     */
    @JvmField val a: FArrangement.Horizontal = FArrangement.Start
    @JvmField val b: FArrangement.Horizontal = FArrangement.End
    @JvmField val c: FArrangement.Vertical = FArrangement.Top
    /**
     * SpaceBetween puts the first and last items at the edges and divides the remaining space
     * evenly between items.
     */
    @JvmField val e: FArrangement.HorizontalOrVertical = FArrangement.SpaceBetween
}

object Arrangements {
    /**
     * Center packs items together in the middle on either axis.
     */
    @JvmField val CENTER: FArrangement.HorizontalOrVertical = FArrangement.Center
    /**
     * Five names for the same Top object, so identity comparisons hold across them.
     */
    @JvmField val top: FArrangement.Vertical = FArrangement.Top
    @JvmField val TOP: FArrangement.Vertical = FArrangement.Top
    @JvmField val VERTICAL_TOP: FArrangement.Vertical = FArrangement.Top
    @JvmField val defaultVertical: FArrangement.Vertical = FArrangement.Top
    @JvmField val vertical: FArrangement.Vertical = FArrangement.Top
    /**
     * Three names for Start, which follows layout direction and lies on the right in right-to-left
     * layouts.
     */
    @JvmField val START: FArrangement.Horizontal = FArrangement.Start
    @JvmField val HORIZONTAL_START: FArrangement.Horizontal = FArrangement.Start
    @JvmField val start: FArrangement.Horizontal = FArrangement.Start
}

// Arrangement.spacedBy(space). The second argument is an R8-merged alignment lambda (tag 0) whose body
// is not in the code; it is kept but not used, so items are placed from the start, as spacedBy(space).
class SpacedArrangement(space: Float, val alignment: Any?) : FArrangement.HorizontalOrVertical by FArrangement.spacedBy(space.uiDp)
/**
 * Same delegation as SpacedArrangement: a space of 8f puts 8.dp between adjacent items and none
 * before the first or after the last.
 */
class SpacedBy(space: Float, val alignment: Any?) : FArrangement.HorizontalOrVertical by FArrangement.spacedBy(space.uiDp)
class ShapeHolder(space: Float, val alignment: Any?) : FArrangement.HorizontalOrVertical by FArrangement.spacedBy(space.uiDp)
class Stroke(space: Float, val alignment: Any?) : FArrangement.HorizontalOrVertical by FArrangement.spacedBy(space.uiDp)

// The R8-merged alignment lambda passed to the spacedBy arrangements above, by its tag.
class SpacingAlignment(@JvmField val kind: Byte)
/**
 * Like SpacingAlignment, these carry only their kind tag.
 */
class ArrangementAlignment(@JvmField val kind: Byte)
class SpacingAnchor(@JvmField val kind: Byte)
class ShapeCorner(@JvmField val kind: Byte)

// ClickableKt.clickable(interactionSource, indication = null, onClick)
object ClickModifiers {
    /**
     * indication is null, so no press indication is drawn; interactionSource may be null.
     */
    @JvmStatic fun clickable(m: UiModifierType, interactionSource: FMutableInteractionSource?, onClick: () -> Unit): UiModifierType =
        m.fClickable(interactionSource, null, onClick = onClick)

    /** FocusChangedModifierKt.onFocusChanged: onEvent gets each FocusState (SettingsScreen's room grid). */
    @JvmStatic fun onEvent(m: UiModifierType, onEvent: (Any?) -> Any?): UiModifierType =
        m.onFocusChanged { onEvent(it) }
}
