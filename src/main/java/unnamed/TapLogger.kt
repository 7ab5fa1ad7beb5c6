/*
 * Logs pointer presses and releases to the debug log for a scope handed in through create. invoke
 * starts a fresh copy and always reports suspended. The copy awaits events on the Initial pass in
 * a loop. Before each await it writes the scope back to flow and sets started, so a resumed run
 * only rethrows a failure and then handles the delivered event. A flag of 1 logs PRESS with the
 * first change's position, a flag of 2 logs RELEASE, and any other flag logs nothing.
 */
package unnamed

import android.util.Log

class TapLogger(completion: CoroutineContinuation?) : SuspendLambdaBase(completion), TwoArgFunction {
    @JvmField
    var started: Boolean = false

    /**
     * Holds the scope given to create, cast to DensityDelegate when awaited.
     */
    @JvmField
    var flow: CoroutineContinuation? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        (create(completion as CoroutineContinuation?, scope) as TapLogger).invokeSuspend(Result.success(UnitValue.INSTANCE))
        // The copy's own return is discarded, and the caller is always told the coroutine
        // suspended.
        return SuspendMarker.COROUTINE_SUSPENDED
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val logger = TapLogger(completion)
        logger.flow = value as CoroutineContinuation?
        return logger
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "NAME_SHADOWING") val result: Any? = result.fold({ it }, { kotlin.createFailure(it) })
        var awaitReturn = result
        val pointerInputScope = this.flow as DensityDelegate?
        val started = this.started
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtil.throwOnFailure(awaitReturn)
        } else {
            ResultUtil.throwOnFailure(awaitReturn)
            this.flow = pointerInputScope
            this.started = true
            awaitReturn = pointerInputScope!!.awaitMode(EventPass.Initial, this)
            if (awaitReturn === suspended) {
                return suspended
            }
        }

        // Logs every press and release until the scope stops delivering events.
        do {
            // The value from a resume or an immediate await return is taken as the event, and its
            // flag picks the log line.
            val event = awaitReturn as LayoutPass
            val flag = event.flag
            if (flag == 1.toByte()) {
                // When there is no first change, PRESS null is logged instead of a position.
                val firstChange = ListUtils.first(event.list) as PointerChange?
                val pressPos: Interpolator2?
                if (firstChange != null) {
                    val position = firstChange.position
                    pressPos = Interpolator2(position)
                } else {
                    pressPos = null
                }
                Log.d("TAPDEBUG", "PRESS $pressPos")
            } else if (flag == 2.toByte()) {
                Log.d("TAPDEBUG", "RELEASE")
            }
            // Rewritten before every await so that a resume after suspension re-enters this loop
            // with the scope available.
            this.flow = pointerInputScope
            this.started = true
            awaitReturn = pointerInputScope!!.awaitMode(EventPass.Initial, this)
        } while (awaitReturn !== suspended)
        // Reached only when an await suspends. The loop has no exit that returns unit.
        return suspended
    }
}
