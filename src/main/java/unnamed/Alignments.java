/*
 * Holds Compose alignment and arrangement values as static fields, read once when the class loads,
 * so Java callers use plain field reads instead of companion getters. Several fields share one
 * value under different names.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

// Hands on to androidx.compose.ui.Alignment.Companion and androidx.compose.foundation.layout.Arrangement.
public final class Alignments {
    public static final Alignment TOP_START = Alignment.Companion.getTopStart();
    public static final Alignment TOP_END = Alignment.Companion.getTopEnd();
    public static final Alignment BOTTOM_END = Alignment.Companion.getBottomEnd();
    public static final Alignment.Horizontal END_HORIZONTAL = Alignment.Companion.getEnd();
    public static final Alignment.Vertical BOTTOM = Alignment.Companion.getBottom();
    /**
     * topStart and boxAlignment hold the same value as TOP_START.
     */
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment boxAlignment = Alignment.Companion.getTopStart();
    public static final Alignment TOP_CENTER = Alignment.Companion.getTopCenter();
    public static final Alignment CENTER = Alignment.Companion.getCenter();
    /**
     * Same value as CENTER.
     */
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment BOTTOM_CENTER = Alignment.Companion.getBottomCenter();
    /**
     * start and START_HORIZONTAL are both the horizontal Start, and CENTER_HORIZONTALLY and
     * columnAlignment are both CenterHorizontally.
     */
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Horizontal START_HORIZONTAL = Alignment.Companion.getStart();
    public static final Alignment.Horizontal CENTER_HORIZONTALLY = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
    /**
     * top, TOP and TOP_VERTICAL are one value, and the four fields after them are all
     * CenterVertically.
     */
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    public static final Alignment.Vertical TOP = Alignment.Companion.getTop();
    public static final Alignment.Vertical TOP_VERTICAL = Alignment.Companion.getTop();
    public static final Alignment.Vertical CENTER_VERTICALLY = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical centerVertical = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
    /**
     * Arrangements place children along a row's or column's main axis, while the alignments above
     * place a child within its slot.
     */
    public static final Arrangement.Horizontal startAlign = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal endAlign = Arrangement.INSTANCE.getEnd();
    /**
     * Arrangement's Center suits both rows and columns, hence the HorizontalOrVertical type;
     * centerHAlign and centerAlign are the same value.
     */
    public static final Arrangement.HorizontalOrVertical centerHAlign = Arrangement.INSTANCE.getCenter();
    public static final Arrangement.HorizontalOrVertical centerAlign = Arrangement.INSTANCE.getCenter();

    /**
     * The class has only static fields and is never instantiated.
     */
    private Alignments() {
    }
}
