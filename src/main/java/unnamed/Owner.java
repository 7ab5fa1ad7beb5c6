/*
 * Animates a float Animatable to a target with the given spec. It starts from the current
 * velocity, so an interrupted animation keeps its motion, and it passes no per-frame block.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import kotlin.coroutines.Continuation;

// Hands on to androidx.compose.animation.core.Animatable.animateTo (from the current velocity, no block).
public final class Owner {
    public static Object animate(Animatable<Float, ?> animatable, float targetValue, AnimationSpec<Float> spec,
            Continuation continuation) {
        // Returns the suspend call's result, which may be the coroutine suspension marker.
        return animatable.animateTo(targetValue, spec, animatable.getVelocity(), null, continuation);
    }
}
