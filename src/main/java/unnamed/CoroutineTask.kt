/*
 * Runs one of several suspend bodies, chosen by a byte id, over three untyped input fields plus a
 * flag that records whether the body has started. h asks o for a fresh instance bound to the new
 * completion and first argument, then starts it with q(Unit). When q is entered again on that
 * instance with invoked set, it checks the result and continues from the saved fields. The bodies
 * queue scroll requests, start a producer and collect from it, toggle a pressed state around a
 * block, drain a channel, store a loaded list, or hand work to another handler.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * Coroutine body shared by several suspend lambdas; [taskId] selects the one that runs.
 * [invoked] is set before every suspension point, so a resumed call only checks the result.
 */
class CoroutineTask : kz1, td0 {
    /**
     * Selects the branch in h, o and q. o keeps the id for the copy, except that an unlisted id
     * becomes 17, which q handles in its else branch.
     */
    @kotlin.jvm.JvmField
    val taskId: Byte

    /**
     * Fixed at construction, and read differently per id: an optional y10 callback, an il flow, a
     * zi channel, a td0 block, a we1, and so on.
     */
    @kotlin.jvm.JvmField
    val tertiary: Any?

    @kotlin.jvm.JvmField
    var primary: Any? = null

    /**
     * For id 6 this holds the channel iterator between suspensions. For the other ids it is an
     * input that is set once.
     */
    @kotlin.jvm.JvmField
    var secondary: Any? = null

    /**
     * Nothing resets this to false, so each instance starts its body at most once. o ignores this
     * flag and always builds a new instance with it false.
     */
    @kotlin.jvm.JvmField
    var invoked: Boolean = false

    /**
     * o uses this form for ids 0, 1, 4, 5, 8 and the fallback 17, all of which copy every field.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, completion: ew?, taskId: Byte) : super(2, completion) {
        this.taskId = taskId;
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }
    /**
     * Leaves primary null. o fills it with p1 for ids 2, 3, 13, 14, 15 and 16. Branch 4 builds an
     * id-3 task this way with a null completion.
     */
    constructor(secondary: Any?, tertiary: Any?, completion: ew?, taskId: Byte) : super(2, completion) {
        this.taskId = taskId;
        this.secondary = secondary
        this.tertiary = tertiary
    }
    /**
     * Only id 6 uses this form. The channel comes in as tertiary, and q fills primary and
     * secondary once iteration starts.
     */
    constructor(tertiary: Any?, completion: ew?, taskId: Byte) : super(2, completion) {
        this.taskId = taskId;
        this.tertiary = tertiary
    }

    /**
     * Each call builds a fresh instance through o and starts it by passing Unit to q, so the
     * receiver's own invoked flag and saved fields are never touched here.
     */
    override fun h(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        // The branches differ only in the cast of p1: gp1 for id 14, lo1 for ids 3 and 15, and lx
        // for the rest. A wrong argument type throws ClassCastException before any body runs.
        return when(taskId.toInt()) {
            5 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            6 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            16 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            14 -> (o(p2 as ew, p1 as gp1) as CoroutineTask).q(unit)
            1 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            2 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            0 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            3 -> (o(p2 as ew, p1 as lo1) as CoroutineTask).q(unit)
            13 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            15 -> (o(p2 as ew, p1 as lo1) as CoroutineTask).q(unit)
            4 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            8 -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
            else -> (o(p2 as ew, p1 as lx) as CoroutineTask).q(unit)
        }
    }

    /**
     * Ids 2, 3, 13, 14, 15 and 16 take p1 as their new primary. Ids 0, 1, 4, 5 and 8 ignore p1 and
     * copy all three fields. Id 6 copies only tertiary.
     */
    override fun o(completion: ew?, p1: Any?): ew {
        return when(taskId.toInt()) {
            8 -> CoroutineTask(this.primary, this.secondary, this.tertiary, completion, 8)
            13 -> CoroutineTask(this.secondary, this.tertiary, completion, 13).also { it.primary = p1 }
            3 -> CoroutineTask(this.secondary, this.tertiary, completion, 3).also { it.primary = p1 }
            1 -> CoroutineTask(this.primary, this.secondary, this.tertiary, completion, 1)
            0 -> CoroutineTask(this.primary, this.secondary, this.tertiary, completion, 0)
            2 -> CoroutineTask(this.secondary, this.tertiary, completion, 2).also { it.primary = p1 }
            15 -> CoroutineTask(this.secondary, this.tertiary, completion, 15).also { it.primary = p1 }
            16 -> CoroutineTask(this.secondary, this.tertiary, completion, 16).also { it.primary = p1 }
            14 -> CoroutineTask(this.secondary, this.tertiary, completion, 14).also { it.primary = p1 }
            4 -> CoroutineTask(this.primary, this.secondary, this.tertiary, completion, 4)
            5 -> CoroutineTask(this.primary, this.secondary, this.tertiary, completion, 5)
            6 -> CoroutineTask(this.tertiary, completion, 6)
            else -> CoroutineTask(this.primary, this.secondary, this.tertiary, completion, 17)
        }
    }

    /**
     * In each branch, the first entry reads the inputs, sets invoked and calls a suspending helper
     * with this instance as the continuation. If that helper returns COROUTINE_SUSPENDED, q
     * returns it too. A later entry passes result to io3.b and goes on after that point.
     */
    override fun q(result: Any?): Any? {
        when (taskId.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val source = primary as m31
                    val interaction = secondary as cg1
                    invoked = true
                    // The optional y10 in tertiary is called only after source.a has finished,
                    // either directly or on resume. A null tertiary skips the call.
                    if (source.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                (tertiary as y10?)?.a()
                return Unit
            }
            1 -> {
                val unit = Unit
                val node = primary as ki
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val scroller = node.r
                    // request.a() yields the bounds. It is called twice, once for the check below
                    // and once more before queuing.
                    val request = ii(node, secondary as g61, tertiary as i4)
                    invoked = true
                    var outcome: Any?
                    val bounds = request.a() as mi1?
                    if (bounds != null && !qv.O0(scroller, bounds, 0L, 0L, 3)) {
                        // A new continuation is created only when the bounds are non-null and
                        // qv.O0 returns false. Otherwise the branch returns Unit without waiting.
                        val continuation = kk(1, ij3.b(this))
                        continuation.u()
                        val pending = nv(request, continuation)
                        val requests = scroller.v
                        val queue = requests.a
                        // If this second read returns null, the continuation is resumed with Unit
                        // at once and nothing is queued.
                        val target = request.a() as mi1?
                        if (target == null) {
                            continuation.g(unit)
                        } else {
                            continuation.w(g(requests, pending, 6))
                            // The scan walks index down from range.e to range.d and skips entries
                            // whose bounds are null. If first exceeds index, the scan is skipped
                            // and pending goes to the front.
                            val range = pn3.f(0, queue.f)
                            val first = range.d
                            var index = range.e
                            // Queues the request right after the newest one that already contains its bounds,
                            // otherwise at the front.
                            run insert@{
                                if (first <= index) {
                                    while (true) {
                                        val existing = (queue.d[index] as nv).a.a() as mi1?
                                        if (existing != null) {
                                            // Example with three queued entries, scanning from
                                            // index 2. If overlap equals target, pending is
                                            // inserted at 3. If overlap differs from both target
                                            // and existing, every entry from 2 to the end is
                                            // cancelled and the scan moves on to index 1. If
                                            // overlap equals existing, the scan just moves on.
                                            val overlap = target.e(existing)
                                            if (overlap == target) {
                                                // Returning from insert skips the insertion at the
                                                // front below.
                                                queue.a(index + 1, pending)
                                                return@insert
                                            }
                                            if (overlap != existing) {
                                                val cancellation = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                // Cancellation runs newest first, from the last
                                                // queue slot down to index. The scan then keeps
                                                // going with older entries.
                                                var last = queue.f - 1
                                                if (index <= last) {
                                                    while (true) {
                                                        (queue.d[last] as nv).b.l(cancellation)
                                                        if (last == index) {
                                                            break
                                                        }
                                                        last--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                queue.a(0, pending)
                            }
                            if (!scroller.y) {
                                scroller.P0(0L)
                            }
                        }
                        outcome = continuation.s()
                        // Any non-suspended result from the continuation is replaced by Unit, so
                        // callers never see the raw resume value.
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            2 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val scope = primary as lx
                    val collector = secondary as j80
                    val flow = tertiary as il
                    val context = flow.d
                    val capacity = flow.e
                    // A capacity of -3 is passed to i43.a as -2. Any other value, for example 64,
                    // goes through unchanged.
                    val bufferSize = if (capacity == -3) -2 else capacity
                    val overflow = flow.f
                    val start = ox.ATOMIC
                    val block = unnamed.h(flow, null, 7)
                    val channel = i43.a(bufferSize, 4, overflow)
                    val combined = za3.a(scope.f(), context, true)
                    val dispatcher = r10.a
                    // r10.a is added only when the combined context differs from it and m(uk3.t)
                    // returns null. Otherwise the combined context is used as it is.
                    val producerContext = if (combined !== dispatcher && combined.m(uk3.t) == null) combined.i(dispatcher) else combined
                    val producer = og1(producerContext, channel)
                    // The producer is started with ox.ATOMIC before ie3.a collects from it.
                    producer.g0(start, producer, block)
                    invoked = true
                    val emitted = ie3.a(collector, producer, true, this)
                    // A non-suspended result from ie3.a is replaced by Unit before the suspension
                    // check.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                // Both the catch blocks and the final reset write to this same state.
                val pressed = (secondary as kz).d
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    try {
                        io3.b(result)
                    } catch (e: Throwable) {
                        pressed.setValue(false)
                        throw e
                    }
                } else {
                    io3.b(result)
                    val scope = primary as lo1
                    // Set only after the first io3.b check succeeds. Every later exit except
                    // suspension sets it back to false: a throw on either path, or reaching the
                    // end of the branch.
                    pressed.setValue(true)
                    try {
                        val block = tertiary as td0
                        invoked = true
                        if (block.h(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        pressed.setValue(false)
                        throw e
                    }
                }
                pressed.setValue(false)
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val owner = primary as kz
                    val state = owner.c
                    val scope = owner.b
                    val key = secondary as l41
                    // Wraps the td0 in an id-3 task with owner as secondary. Its primary stays
                    // null until o copies it with an lo1 argument.
                    val inner = CoroutineTask(owner, tertiary as td0, null, 3)
                    invoked = true
                    // The q41 combines key, owner.c, the inner task and owner.b, and lb3.c awaits
                    // it with this continuation.
                    if (lb3.c(q41(key, state, inner, scope, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same flow as id 0, except that the interaction is cast to yl0 rather than cg1.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val source = primary as m31
                    val interaction = secondary as yl0
                    invoked = true
                    if (source.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                (tertiary as y10?)?.a()
                return Unit
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val channel: zi
                if (invoked) {
                    // On resume the channel is read from primary, which is saved before each
                    // suspension. Only the first entry reads tertiary.
                    channel = primary as zi
                } else {
                    io3.b(result)
                    channel = tertiary as zi
                }
                try {
                    val iterator: yi
                    var hasNext: Any?
                    if (invoked) {
                        iterator = secondary as yi
                        // On resume, io3.b runs inside the try, so a failure here also reaches
                        // channel.c. The result is then the value that iterator.b was waiting to
                        // produce.
                        io3.b(result)
                        hasNext = result
                    } else {
                        iterator = yi(channel)
                        primary = channel
                        secondary = iterator
                        invoked = true
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // The element returned by iterator.c() is not kept. Only its arrival matters,
                    // because each arrival triggers the ef0 and nv1 steps below.
                    while (hasNext as Boolean) {
                        iterator.c()
                        ef0.b.set(false)
                        // The lock only guards the read of nv1.j.h and its h() check. nv1.c() is
                        // called after the lock is released, and only when that check returns
                        // true.
                        val pending = synchronized(nv1.c) {
                            val global = nv1.j.h
                            global != null && global.h()
                        }
                        if (pending) {
                            nv1.c()
                        }
                        // Channel and iterator are saved again before every suspension, so a
                        // resume can restore both.
                        primary = channel
                        secondary = iterator
                        invoked = true
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // A failure that is not a CancellationException is wrapped in one, with the
                    // original as its cause, before c is called on the channel. The original is
                    // rethrown in every case.
                    val cause = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                    channel.c(cause)
                    throw e
                }
                // When iteration ends normally, c is called with null.
                channel.c(null)
                return Unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                if (invoked) {
                    io3.b(result)
                    loaded = result
                } else {
                    io3.b(result)
                    // The Context comes from primary, and b23.b runs the ContextTask with az.f.
                    // The loaded value is written to secondary as a List, and tertiary is then set
                    // to true, in that order.
                    val task = ContextTask(primary as Context, null, 0)
                    invoked = true
                    loaded = b23.b(az.f, task, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                (secondary as i41).setValue(loaded as List<*>)
                (tertiary as i41).setValue(true)
                return Unit
            }
            13 -> {
                // This branch returns COROUTINE_SUSPENDED after handler.f whatever f returns. It
                // relies on being resumed later, and the resumed call only checks the result and
                // returns Unit.
                if (invoked) {
                    io3.b(result)
                    return Unit
                }
                io3.b(result)
                val scope = primary as lx
                val handler = secondary as fi1
                val target = tertiary as t9
                invoked = true
                handler.f(scope, target, this)
                return COROUTINE_SUSPENDED
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val scope = primary as gp1
                    val detector = secondary as f7
                    val state = tertiary as ip1
                    // The block passed to detector.h is built by g from scope and state with the
                    // value 22.
                    val block = g(scope, state, 22)
                    invoked = true
                    if (detector.h(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val scope = primary as lo1
                    val state = secondary as ip1
                    // state.k gets the scope before the block runs, and the block receives state.l
                    // rather than the scope.
                    state.k = scope
                    val block = tertiary as td0
                    val target = state.l
                    invoked = true
                    if (block.h(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    val scope = primary as lx
                    val source = secondary as gx1
                    // The source is passed through z8, e3 and wd1 in turn, and the resulting flow
                    // is collected by a d20 built from tertiary and the scope.
                    val reader = z8(source, 20)
                    val producer = e3(reader, null)
                    val flow = wd1(producer, 7)
                    val collector = d20(tertiary as qa, scope)
                    invoked = true
                    if (flow.c(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    io3.b(result)
                } else {
                    io3.b(result)
                    // This branch serves id 17 and any other unlisted id. The c value of the we1
                    // is wrapped in i71 and passed to handler.f together with target.
                    val handler = primary as ud0
                    val target = secondary as bg1
                    val packed = (tertiary as we1).c
                    val argument = i71(packed)
                    invoked = true
                    if (handler.f(target, argument, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
