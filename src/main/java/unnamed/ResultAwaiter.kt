/*
 * Suspends through repeated scope.a calls until an event passes a bit test and a per-change check,
 * then returns that event's first change. It keeps its own xk1 frame, with the label in i, the
 * resumed value in h and the scope in g, so the same method can be re-entered after each
 * suspension.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object ResultAwaiter {
    // Waits for an event whose type bits match 0x42 and whose changes all pass vm3.a, then returns its first change.
    @JvmStatic
    fun awaitResult(scope: qz1, continuation: eg): Any? {
        var current = scope
        val frame: xk1
        // A frame whose i carries the sign bit is reused with that bit cleared, e.g. MIN_VALUE + 1
        // becomes 1. Any other continuation is wrapped in a new xk1.
        if (continuation is xk1 && (continuation.i and Int.MIN_VALUE) != 0) {
            continuation.i = continuation.i - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = xk1(continuation)
        }
        var result = frame.h
        val state = frame.i
        if (state != 0) {
            if (state != 1) {
                cd.q("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            current = frame.g
            io3.b(result)
        } else {
            io3.b(result)
            frame.g = current
            frame.i = 1
            result = current.a(qe1.Main, frame)
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        do {
            val event = result as pe1
            val changes = event.a
            // Any shared bit is enough: d 0x40 is checked further, d 0x01 is not. Events that fail
            // either test just lead to the next wait.
            if ((event.d and 0x42) != 0) {
                var allPassed = true
                val size = changes.size
                for (index in 0 until size) {
                    if (!vm3.a(changes.get(index) as we1)) {
                        allPassed = false
                        break
                    }
                }
                if (allPassed) {
                    return changes.get(0)
                }
            }
            frame.g = current
            frame.i = 1
            result = current.a(qe1.Main, frame)
        } while (result !== COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    }
}
