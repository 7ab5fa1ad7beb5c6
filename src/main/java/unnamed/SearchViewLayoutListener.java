/*
 * Keeps a SearchView's suggestion drop-down aligned with its anchor view. On each layout change of
 * the watched view, it recomputes the drop-down's horizontal offset and width. The inputs are the
 * anchor width, the left padding of u, the drop-down background's padding and, when P is set, the
 * sum of two dimension resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Field;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final SearchView searchView;

    public SearchViewLayoutListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SearchView searchView = this.searchView;
        AutoCompleteTextView autoCompleteTextView = searchView.s;
        View anchor = searchView.A;
        // A width of 1 or less skips the update and leaves the previous offset and width in place.
        if (anchor.getWidth() <= 1) {
            return;
        }
        Resources resources = searchView.getContext().getResources();
        int paddingLeft = searchView.u.getPaddingLeft();
        Rect rect = new Rect();
        int triggerValue = pa2.a;
        Field field = InsetsField.a;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = searchView.getLayoutDirection() == 1;
        // The extra width applies only when P is true; otherwise it is 0 and drops out of both
        // formulas.
        int dimensionPixelSize = searchView.P ? resources.getDimensionPixelSize(2131099689) + resources.getDimensionPixelSize(2131099690) : 0;
        // getPadding fills rect with the background's insets, which both the offset and the width
        // use.
        autoCompleteTextView.getDropDownBackground().getPadding(rect);
        // In RTL the offset only cancels the left inset. In LTR it is paddingLeft minus the left
        // inset and the extra width; for example, 16 - (8 + 0) = 8.
        autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
        // For example, anchor 300, insets 8 and 8, extra 0 and paddingLeft 16 give 300 + 8 + 8 + 0
        // - 16 = 300.
        autoCompleteTextView.setDropDownWidth((anchor.getWidth() + rect.left + rect.right + dimensionPixelSize) - paddingLeft);
    }
}
