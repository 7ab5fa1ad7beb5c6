@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// The state-machine continuation (kotlin.coroutines.jvm.internal.ContinuationImpl) of
// ResultAwaiter.awaitResult under R8's name: g keeps the scope, h the result and i the label.
class xk1(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    lateinit var g: qz1

    @JvmField
    var h: Any? = null

    @JvmField
    var i: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        h = result.fold({ it }, { kotlin.createFailure(it) })
        i = i or Int.MIN_VALUE
        return ResultAwaiter.awaitResult(g, this)
    }
}
