/*
 * Runs one of two resumable routines that track changes, chosen by mode. Each routine runs by
 * re-entering q after every suspension. h builds a fresh instance through o, which stores the
 * receiver in scope and casts owner to the type its mode needs, then starts q with Unit. Mode 0
 * waits on h02.b for a first change and records its a and c on the m6 owner. It then keeps reading
 * events from scope and re-selecting a change until no change is flagged. Mode 1 waits through
 * ResultAwaiter.awaitResult, reports the change's c to the fd0 owner, then waits once more through
 * h02.f.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PollingCoroutine2(
    owner: Any?,
    completion: ew?,
    mode: Byte
) : ik1(completion), td0 {
    /**
     * Resume point for q: 0 before the first wait, 1 after it, 2 inside the later waits. Any other
     * value makes q call cd.q and return null.
     */
    @JvmField var label: Byte = 0
    /**
     * Holds the receiver given to h. q casts it to qz1 and writes it back before each suspension
     * so a resumed call can read it again.
     */
    @JvmField var scope: ew? = null
    /**
     * Selects the branch in h, o and q and is copied into each instance o creates, so a chain
     * keeps one mode.
     */
    @JvmField val mode: Byte = mode
    /**
     * Cast to m6 in mode 0 and to fd0 in mode 1, so a mismatched owner throws ClassCastException.
     */
    @JvmField val owner: Any? = owner

    /**
     * Both branches do the same thing: a new instance from o runs q with Unit, so the receiver
     * reaches q only through that instance's scope.
     */
    override fun h(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        val continuation = completion as ew?
        return when (mode.toInt()) {
            0 -> (o(continuation, receiver) as PollingCoroutine2).q(unit)
            else -> (o(continuation, receiver) as PollingCoroutine2).q(unit)
        }
    }

    /**
     * Returns a new instance whose label is 0, so q starts from the beginning instead of resuming
     * this one.
     */
    override fun o(completion: ew?, value: Any?): ew =
        when (mode.toInt()) {
            0 -> {
                val created = PollingCoroutine2(owner as m6, completion, 0)
                created.scope = value as ew?
                created
            }
            else -> {
                val created = PollingCoroutine2(owner as fd0, completion, 1)
                created.scope = value as ew?
                created
            }
        }

    override fun q(o: Any?): Any? {
        val unit = Unit
        val pass = qe1.Main
        val suspended = COROUTINE_SUSPENDED
        var result = o
        when (mode.toInt()) {
            0 -> {
                val tracker = owner as m6
                val state = label.toInt()
                val current: qz1
                // State 2 resumes inside the polling loop: result is already the next event, so
                // control goes straight to the do block.
                if (state == 2) {
                    current = scope as qz1
                    io3.b(result)
                } else {
                    if (state == 0) {
                        io3.b(result)
                        current = scope as qz1
                        scope = current as ew
                        label = 1
                        // Passes this as continuation plus the argument 2. If it suspends, the
                        // next q call comes with state 1 and the awaited value in o.
                        result = h02.b(current, this, 2)
                        if (result === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        current = scope as qz1
                        io3.b(result)
                    } else {
                        cd.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Seeds the tracker from the first change: h takes its a and b takes its c, so
                    // the loop below can match later changes against h.
                    val down = result as we1
                    tracker.h = down.a
                    tracker.b = down.c
                    scope = current as ew
                    label = 2
                    result = current.a(pass, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                do {
                    val changes = (result as pe1).a
                    // Keeps only changes whose d flag is set; e.g. [A(d false), B(d true, a 5),
                    // C(d true, a 7)] gives [B, C].
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes.get(index)
                        if ((change as we1).d) {
                            pressed.add(change)
                        }
                    }
                    // Keeps following the tracked pointer while it is still pressed.
                    var match: Any? = null
                    val pressedCount = pressed.size
                    var index = 0
                    while (index < pressedCount) {
                        val candidate = pressed.get(index)
                        // With tracker.h 7 and the list [B, C], wm3.a compares 5 and then 7
                        // against it, and the first candidate it accepts becomes the match.
                        if (wm3.a((candidate as we1).a, tracker.h)) {
                            match = candidate
                            break
                        }
                        index++
                    }
                    var selected = match as we1?
                    if (selected == null) {
                        // Falls back to the first flagged change when none matches, so in the
                        // example tracking would move to B with a 5.
                        selected = pressed.firstOrNull() as we1?
                    }
                    if (selected != null) {
                        tracker.h = selected.a
                        tracker.b = selected.c
                    }
                    // When no change is flagged, selected is null, so nothing is updated above; h
                    // becomes -1 and the routine finishes.
                    if (pressed.isEmpty()) {
                        tracker.h = -1L
                        return unit
                    }
                    scope = current as ew
                    label = 2
                    result = current.a(pass, this)
                } while (result !== suspended)
                return suspended
            }
            else -> {
                val state = label.toInt()
                if (state == 2) {
                    io3.b(result)
                } else {
                    val current: qz1
                    if (state == 0) {
                        io3.b(result)
                        current = scope as qz1
                        scope = current as ew
                        label = 1
                        result = ResultAwaiter.awaitResult(current, this)
                        if (result === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        current = scope as qz1
                        io3.b(result)
                    } else {
                        cd.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Mode 1 reads the change returned by ResultAwaiter, either directly or on
                    // resuming in state 1, and calls its a() before reporting its c wrapped in
                    // i71.
                    val down = result as we1
                    down.a()
                    val callback = owner as fd0
                    val position = down.c
                    callback.i(i71(position))
                    // Cleared before the last wait because state 2 reads only result and never
                    // needs current.
                    scope = null
                    label = 2
                    result = h02.f(current, pass, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // The final result may be null, and a() is called only on a non-null change.
                val up = result as we1?
                up?.a()
                return unit
            }
        }
    }
}
