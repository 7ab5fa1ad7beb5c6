/*
 * Gives Java access to tween: create passes the duration, easing and defaults mask to
 * AnimationSpecs.tween unchanged and returns its spec.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;

// Hands on to androidx.compose.animation.core.AnimationSpecKt.tween (through AnimationSpecs).
public final class Tweens {
    public static TweenSpec<Float> create(int durationMillis, Easing easing, int defaults) {
        return AnimationSpecs.tween(durationMillis, easing, defaults);
    }
}
