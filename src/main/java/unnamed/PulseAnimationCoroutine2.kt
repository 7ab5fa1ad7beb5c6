package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * After a random 3–6 s pause, flashes [alphaBuffer] from 0 to 1 and back once or twice, then leaves it at 0.
 * @property alphaBuffer alpha value being animated
 */
class PulseAnimationCoroutine2(
    private val alphaBuffer: MutableState<Float>,
) {
    suspend fun CoroutineScope.run() {
        while (isActive) {
            // The upper bound is exclusive, so the pause is 3000–5999 ms.
            val pause = Random.nextLong(3000L, 6000L)
            delay(pause)
            repeat(if (Random.nextBoolean()) 1 else 2) {
                // Each flash lasts 160 ms: a 70 ms rise and a 90 ms fall.
                animate(0.0f, 1f, animationSpec = tween(70)) { value, _ -> alphaBuffer.value = value }
                animate(1.0f, 0f, animationSpec = tween(90)) { value, _ -> alphaBuffer.value = value }
            }
            // Alpha stays 0 throughout the next pause.
            alphaBuffer.value = 0f
        }
    }
}
