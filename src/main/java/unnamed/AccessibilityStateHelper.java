/*
 * Returns a view's accessibility state description by calling View.getStateDescription directly.
 */
package unnamed;

import android.view.View;

public abstract class AccessibilityStateHelper {
    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }
}
