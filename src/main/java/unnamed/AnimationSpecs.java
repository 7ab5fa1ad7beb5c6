/*
 * Builds float tween and spring specs for Java callers, filling defaulted arguments from a bit
 * mask.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;

// Hands on to androidx.compose.animation.core.AnimationSpecKt (tween, spring); defaults bits as in tween$default.
public final class AnimationSpecs {
    public static TweenSpec<Float> tween(int durationMillis, Easing easing, int defaults) {
        // The bit with value 1 restores the 300 ms duration and the bit with value 4 restores
        // FastOutSlowIn easing; the delay is always 0. For example, tween(500, e, 4) gives 500 ms
        // with FastOutSlowIn.
        return AnimationSpecKt.tween((defaults & 1) != 0 ? 300 : durationMillis, 0,
                (defaults & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing);
    }

    public static TweenSpec<Float> tweenSpec(int durationMillis, Easing easing, int defaults) {
        // Same result as tween.
        return tween(durationMillis, easing, defaults);
    }

    // spring(visibilityThreshold = ...) with the default damping ratio (1) and stiffness (1500).
    public static SpringSpec<Float> springSpec(int defaults, float visibilityThreshold) {
        return AnimationSpecKt.spring(1f, 1500f, visibilityThreshold);
    }
}
