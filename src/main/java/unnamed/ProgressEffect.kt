package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.media.MediaPlayer

/**
 * The item sheet's ProgressEffect (CoroutineTask task 7 before R8 merged it, moved here): every
 * half second the player's position goes into the position state while the duration is known.
 */
class ProgressEffect(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    completion: ew?,
    @Suppress("UNUSED_PARAMETER") taskId: Int,
) : kz1(2, completion), td0 {
    @JvmField
    var invoked: Boolean = false

    override fun h(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        // q for task 7 never returns anything other than COROUTINE_SUSPENDED, so that constant
        // is returned directly and the value from q is dropped.
        (o(p2 as ew, p1 as lx) as ProgressEffect).q(unit)
        return COROUTINE_SUSPENDED
    }

    override fun o(completion: ew?, p1: Any?): ew =
        ProgressEffect(this.primary, this.secondary, this.tertiary, completion, 7)

    override fun q(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        io3.b(result)
        // Polls every 500 ms. Each resume re-enters q, runs the body once and suspends
        // again, so the branch ends only through an exception such as cancellation.
        do {
            val player = (primary as i41).getValue() as MediaPlayer?
            if (player != null) {
                val durationState = secondary as i41
                val positionState = tertiary as i41
                // The position is updated only while a player exists and the stored
                // duration is above zero. With a duration of 0 or less, positionState
                // keeps its old value.
                if ((durationState.getValue() as Number).toInt() > 0) {
                    positionState.setValue(player.currentPosition)
                }
            }
            invoked = true
        } while (ac3.b(500L, this) !== suspended)
        return suspended
    }
}
