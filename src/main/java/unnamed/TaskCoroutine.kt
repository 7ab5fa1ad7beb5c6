/*
 * Runs one of two short resumable sequences, selected by mode, which the chosen constructor sets.
 * h gets a fresh copy from o and runs q with Unit; the receiver is not used. Mode 0 waits on the
 * cx1 holder, then passes a new dg1 to the m31 target and afterwards an eg1 built from that same
 * dg1. Mode 1 first runs y22 over the y12 owner's t when t is present, then calls the c22 action
 * with the x12 argument.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TaskCoroutine : kz1, td0 {
    /**
     * Starts at 0 and advances after each finished wait: mode 0 ends after 3 and mode 1 after 2.
     * An unknown value makes q call cd.q and return null.
     */
    @JvmField var label: Byte = 0
    @JvmField val mode: Byte
    @JvmField val holder: Any?
    @JvmField val timeout: Long
    @JvmField val target: Any?
    @JvmField var source: Any? = null

    constructor(owner: y12, timeout: Long, action: c22, argument: x12, completion: ew?) : super(2, completion) {
        this.mode = 1
        this.source = owner
        this.timeout = timeout
        this.holder = action
        this.target = argument
    }

    constructor(awaiter: cx1, timeout: Long, emitter: m31, completion: ew?) : super(2, completion) {
        this.mode = 0
        this.holder = awaiter
        this.timeout = timeout
        this.target = emitter
    }

    override fun h(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        val continuation = completion as ew?
        return when (mode.toInt()) {
            0 -> (o(continuation, receiver) as TaskCoroutine).q(unit)
            else -> (o(continuation, receiver) as TaskCoroutine).q(unit)
        }
    }

    override fun o(completion: ew?, value: Any?): ew =
        when (mode.toInt()) {
            0 -> TaskCoroutine(holder as cx1, timeout, target as m31, completion)
            else -> TaskCoroutine(source as y12, timeout, holder as c22, target as x12, completion)
        }

    override fun q(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (mode.toInt()) {
            0 -> {
                val emitter = target as m31
                val state = label.toInt()
                val exit: eg1
                if (state == 2) {
                    exit = source as eg1
                    io3.b(o)
                } else {
                    if (state == 0) {
                        io3.b(o)
                        label = 1
                        // The dg1 and eg1 are created only after n returns or resumes, so they
                        // always come after that wait.
                        if ((holder as cx1).n(this) === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        io3.b(o)
                    } else if (state == 3) {
                        io3.b(o)
                        return unit
                    } else {
                        cd.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val enter = dg1()
                    // exit wraps the same enter object, so emitter.a receives a linked pair, enter
                    // first and then exit.
                    exit = eg1(enter)
                    source = exit
                    label = 2
                    if (emitter.a(enter, this) === suspended) {
                        return suspended
                    }
                }
                // Cleared before the last wait because state 3 returns without reading it.
                source = null
                label = 3
                if (emitter.a(exit, this) === suspended) {
                    return suspended
                }
                return unit
            }
            else -> {
                val state = label.toInt()
                if (state == 0) {
                    io3.b(o)
                    val pending = (source as y12).t
                    // When t is null, label stays 0 and the action runs directly in this same
                    // call.
                    if (pending != null) {
                        label = 1
                        // Passes this as completion, so once y22 finishes, this coroutine resumes
                        // at state 1.
                        if (y22(pending.j, this, 0.toByte()).q(unit) === suspended) {
                            return suspended
                        }
                    }
                } else if (state == 1) {
                    io3.b(o)
                } else if (state == 2) {
                    io3.b(o)
                    return unit
                } else {
                    cd.q("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val action = holder as c22
                val argument = target as x12
                // label is set before the call, so a resumption lands in state 2 and only returns
                // Unit.
                label = 2
                if (action.a(argument, this) === suspended) {
                    return suspended
                }
                return unit
            }
        }
    }
}
