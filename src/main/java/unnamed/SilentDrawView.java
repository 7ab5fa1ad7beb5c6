/*
 * View group whose two dispatch overrides do nothing, so no child drawing happens through them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class SilentDrawView extends DrawingViewGroup {
    @Override
    public final void dispatchDraw(final Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    public SilentDrawView(final Context context) {
        super(context);
    }
}
