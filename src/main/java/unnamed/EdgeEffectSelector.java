/*
 * Picks the edge-effect delegate once: Api35EdgeEffect for the view on SDK 35 or later, otherwise
 * a SyncBox.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class EdgeEffectSelector {
    public final EdgeEffectDelegate delegate;

    public EdgeEffectSelector(NestedScrollView view) {
        this.delegate = (Build.VERSION.SDK_INT >= 35) ? new Api35EdgeEffect(view) : new SyncBox((byte) 26);
    }
}
