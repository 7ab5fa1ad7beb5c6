/*
 * Animates levelState toward random targets with short random pauses while the scope is active;
 * when not active, it zeroes the level once and returns.
 */
package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.random.Random

suspend fun CoroutineScope.pulseAnimation(active: Boolean, levelState: MutableState<Float>) {
    if (!active) {
        levelState.value = 0f
        return
    }
    while (isActive) {
        // The target lies in [0.25, 1): nextFloat 0.5 gives 0.625, so the pulse never drops to
        // zero.
        val nextLevel = Random.nextFloat() * 0.75f + 0.25f
        animate(
            initialValue = levelState.value,
            targetValue = nextLevel,
            animationSpec = tween(durationMillis = Random.nextLong(70, 130).toInt())
        ) { value, _ ->
            levelState.value = value
        }
        delay(Random.nextLong(60, 120))
    }
}
