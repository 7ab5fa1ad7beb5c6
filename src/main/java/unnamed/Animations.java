/*
 * Forwards Java calls to Compose's float animations: the state-backed animateFloatAsState and two
 * suspending animations. One starts from an initial value and the other continues an existing
 * AnimationState. Each call returns what the library returns, so the suspending ones may return
 * the coroutine suspension marker.
 */
package unnamed;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState and SuspendAnimationKt.
public final class Animations {
    // animateFloatAsState(targetValue, animationSpec, label); visibilityThreshold and finishedListener keep their
    // defaults (bits 2 and 4 of defaults).
    public static State<Float> animateFloat(float targetValue, AnimationSpec<Float> spec, String label,
            Composer composer, int changed, int defaults) {
        // OR-ing with 20 sets the mask bits with values 4 and 16 on top of the caller's own bits;
        // with defaults 0, the mask passed on is 20.
        return AnimateAsStateKt.animateFloatAsState(targetValue, spec, 0.01f, label, null, composer, changed,
                defaults | 20);
    }

    // animate(initialValue, targetValue, initialVelocity = 0, animationSpec, block)
    public static Object animate(float initialValue, float targetValue, AnimationSpec<Float> spec,
            Function2 block, Continuation continuation, int defaults) {
        // The bit with value 8 in defaults swaps spec for a spring with damping ratio 1 and
        // stiffness 1500; the initial velocity is always 0.
        return SuspendAnimationKt.animate(initialValue, targetValue, 0f,
                (defaults & 8) != 0 ? AnimationSpecKt.spring(1f, 1500f, null) : spec, block, continuation);
    }

    // AnimationState.animateTo(targetValue, animationSpec, sequentialAnimation, block)
    public static Object animate(AnimationState<Float, ?> state, float targetValue, AnimationSpec<Float> spec,
            boolean sequentialAnimation, Function1 block, Continuation continuation, int defaults) {
        // A null block becomes a lambda that does nothing on each frame.
        return SuspendAnimationKt.animateTo(state, targetValue, spec, sequentialAnimation,
                block != null ? block : (Function1<Object, Unit>) scope -> Unit.INSTANCE, continuation);
    }
}
