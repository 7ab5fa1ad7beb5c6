/*
 * Runs a block under a timeout. delayThenRun suspends the caller and wraps its continuation in a
 * ChildCoroutine, then runCancellable schedules that child's timeout and runs the block.
 * runCancellable returns an immediate result or the suspension marker. A cancellation that carries
 * this same child becomes a null or plain result, and other failures are thrown.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineHelper {
    fun runCancellable(coroutine: ChildCoroutine, block: ((Any?, Any?) -> Any?)?): Any? {
        // The timeout is scheduled through the delay support found in the caller's context.
        val handle = Delays.of(coroutine.caller.context).scheduleTimeout(coroutine.timeMillis, coroutine, coroutine.context)
        CompletionTracker.onCompletion(coroutine, true, PostCompletionAction(handle))
        val o: Any? = try {
            if (block == null) BlockRunner.start(block, coroutine, coroutine) else block(coroutine, coroutine)
        } catch (r: Throwable) {
            Failure2(r, false)
        }
        val s = COROUTINE_SUSPENDED
        val result: Any? = if (o !== s) {
            val wrapped = coroutine.tryComplete(o)
            // WAITING from tryComplete is reported as suspension, as if the block had suspended.
            if (wrapped !== SuspendMarker.WAITING) {
                if (wrapped !is Failure2) SuspendMarker.unwrap(wrapped)
                // Отмена по собственному таймеру не считается ошибкой.
                else if (wrapped.cause !is CancelledChild || (wrapped.cause as CancelledChild).coroutine !== coroutine) throw wrapped.cause
                else if (o is Failure2) throw o.cause else o
            } else s
        } else s
        return result
    }

    suspend fun delayThenRun(timeMillis: Long, block: ((Any?, Any?) -> Any?)?): Any? {
        // A timeout of zero or less returns null at once, without running the block.
        if (timeMillis <= 0) return null
        var coroutine: ChildCoroutine? = null
        return try {
            suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                val child = ChildCoroutine(timeMillis, uCont)
                coroutine = child
                runCancellable(child, block)
            }
        } catch (e: CancelledChild) {
            // Only this call's own timeout cancellation is turned into null.
            if (e.coroutine !== coroutine) throw e else null
        }
    }
}
