/*
 * Lets pointer-input code suspend on a PointerInputNode, whose density conversions it forwards.
 * awaitMode records the requested EventPass and parks the caller's continuation in a field.
 * scheduleAfter starts a timer in the node's coroutine scope that fails that continuation with
 * EventTimeoutException, and the timer is cancelled once the block ends. When this object is
 * itself resumed, it first drops out of the node's handlers under handlersLock, then passes the
 * result to the continuation it was built with. centerOffset works out a packed pair of padding
 * floats from the configured minimum size.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class DensityDelegate(
    private val density2: PointerInputNode,
    private val continuationHolder: CancellableContinuation<Any?>
) : DensityConverter by density2, Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Filled by awaitMode with the suspended caller. The scheduleAfter timer resumes it with a
     * failure.
     */
    var continuation: CancellableContinuation<Any?>? = null
    /**
     * The pass requested by the latest awaitMode call. Main until the first call.
     */
    var dragMode: EventPass = EventPass.Main

    // Half of the amount by which the node falls short of the minimum size, per axis.
    val centerOffset: Long
        get() {
            val intSize = density2.toSize(FocusModifierUtils.layoutNodeOf(density2).configuration.minimumSize())
            val nodeSize = density2.size
            // The high halves hold the widths: intSize packs Float bits and nodeSize packs Ints.
            // For a minimum width of 48 and a node width of 40, x = max(0, 8) / 2 = 4. A node
            // wider than the minimum gives 0.
            val x = max(0f, Float.fromBits((intSize shr 32).toInt()) - (nodeSize shr 32).toInt()) / 2f
            val y = max(0f, Float.fromBits((intSize and 0xFFFFFFFFL).toInt()) - (nodeSize and 0xFFFFFFFFL).toInt()) / 2f
            // x goes to the high 32 bits and y to the low 32. The mask keeps y's bits from
            // spilling into x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    val layoutInfo: TextStyle2
        get() = FocusModifierUtils.layoutNodeOf(density2).configuration

    override fun resumeWith(result: Result<Any?>) {
        // Removal happens under the node's lock and before the holder is resumed, so the handlers
        // list no longer holds this object when the resumed code runs.
        synchronized(density2.handlersLock) {
            density2.handlers.remove(this)
        }
        continuationHolder.resumeWith(result)
    }

    /**
     * Returns whatever value or failure is later passed to the stored continuation.
     */
    suspend fun awaitMode(mode: EventPass): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            this.dragMode = mode
            this.continuation = continuation
        }

    suspend fun scheduleAfter(after: Long, block: suspend DensityDelegate.() -> Any?): Any? {
        // A non-positive delay fails the pending wait right away rather than after a timer.
        if (after <= 0L) {
            continuation?.resumeWith(Result.failure(EventTimeoutException(after)))
        }
        // For after = 500, a block still suspended in awaitMode 500 ms later gets
        // EventTimeoutException. The finally cancels the timer if the block returns sooner.
        val job = density2.coroutineScope.launch {
            delay(after)
            continuation?.resumeWith(Result.failure(EventTimeoutException(after)))
        }
        try {
            return block()
        } finally {
            job.cancel(CancelReasons.blockFinished)
        }
    }

    /**
     * Only a timeout becomes null. Any other exception from the block still propagates.
     */
    suspend fun scheduleAfterSafe(after: Long, block: suspend DensityDelegate.() -> Any?): Any? {
        return try {
            scheduleAfter(after, block)
        } catch (e: EventTimeoutException) {
            null
        }
    }
}
