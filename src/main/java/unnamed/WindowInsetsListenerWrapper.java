/*
 * Passes each insets dispatch to callback as InsetsCompat. Below API 30 it also calls
 * InsetsHelper.apply and asks for another dispatch after any new insets. lastInsets remembers the
 * previous insets so that a repeat dispatch is answered without asking again.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;

public final class WindowInsetsListenerWrapper implements View.OnApplyWindowInsetsListener {

    public final InsetsCallback callback;
    public InsetsCompat lastInsets;
    public final View view;

    public WindowInsetsListenerWrapper(View view, InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        final InsetsCompat insetsCompat = InsetsCompat.wrap(insets, v);
        if (Build.VERSION.SDK_INT < 30) {
            InsetsHelper.apply(insets, this.view);
            // Repeated insets skip storing and requestApplyInsets. A new value triggers one more
            // pass, that pass then matches, and so the request loop stops there.
            if (insetsCompat.equals(this.lastInsets)) {
                return this.callback.onApplyInsets(v, insetsCompat).toWindowInsets();
            }
        }
        this.lastInsets = insetsCompat;
        final InsetsCompat result = this.callback.onApplyInsets(v, insetsCompat);
        if (Build.VERSION.SDK_INT >= 30) {
            return result.toWindowInsets();
        }
        Field field = InsetsField.field;
        v.requestApplyInsets();
        return result.toWindowInsets();
    }
}
