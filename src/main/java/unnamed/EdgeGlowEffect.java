/*
 * Edge glow that records the display density when created. Whenever it absorbs a fling, is pulled
 * or is released, it resets its own pullDistance to zero before the platform EdgeEffect handles
 * the event.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeGlowEffect extends EdgeEffect {
    public float pullDistance;
    public final float density;
    
    public EdgeGlowEffect(final Context context) {
        super(context);
        // Scaled by 1.0, so this is the density that DensityUtils reports for the context.
        this.density = 1.0f * DensityUtils.of(context).density;
    }
    
    @Override
    public final void onAbsorb(final int n) {
        this.pullDistance = 0.0f;
        super.onAbsorb(n);
    }
    
    @Override
    public final void onPull(final float n) {
        this.pullDistance = 0.0f;
        super.onPull(n);
    }
    
    @Override
    public final void onPull(final float n, final float n2) {
        this.pullDistance = 0.0f;
        super.onPull(n, n2);
    }
    
    @Override
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }
}
