@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.coroutines.jvm.internal.SuspendLambda

// The bases of the code's suspend lambdas under the code's names. Each is the real
// kotlin.coroutines.jvm.internal class, so the real coroutine machinery (createCoroutine, launch,
// resumeWith) calls create(value, completion) and invokeSuspend(Result); these hand on to the
// subclasses' own spellings. They are Kotlin classes because a Java base does not implement
// invokeSuspend(Result) for the Kotlin subclasses.

// SuspendLambda under R8's name: o is create (completion first) and q is invokeSuspend.
abstract class kz1(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun o(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun q(o: Any?): Any?

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        o(completion as Continuation<Any?>, value) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? = q(result.fold({ it }, { kotlin.createFailure(it) }))
}

// RestrictedSuspendLambda of arity 2 (an awaitPointerEventScope block) under R8's name, spelled as kz1.
abstract class ik1(completion: Continuation<Any?>?) : RestrictedSuspendLambda(2, completion) {
    abstract fun o(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun q(o: Any?): Any?

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        o(completion as Continuation<Any?>, value) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? = q(result.fold({ it }, { kotlin.createFailure(it) }))
}

// SuspendLambda; the subclasses spell create with the completion first, and either override
// invokeSuspend(Result) themselves or spell it invokeStep. invokeSuspend(value) starts the body with
// a plain value.
abstract class SuspendLambdaImpl(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>, value) as Continuation<Unit>

    open fun invokeStep(o: Any?): Any? =
        throw UnsupportedOperationException("invokeSuspend has not been overridden")

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeStep(result.fold({ it }, { kotlin.createFailure(it) }))

    @JvmName("invokeSuspendValue")
    fun invokeSuspend(value: Any?): Any? = invokeSuspend(Result<Any?>(value))
}

// RestrictedSuspendLambda of arity 2 (an awaitPointerEventScope block), spelled as SuspendLambdaImpl.
abstract class SuspendLambdaBase(completion: Continuation<Any?>?) : RestrictedSuspendLambda(2, completion) {
    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>, value) as Continuation<Unit>

    @JvmName("invokeSuspendValue")
    fun invokeSuspend(value: Any?): Any? = invokeSuspend(Result<Any?>(value))
}

// The continuation parameter of a suspend function in compiled shape (BaseContinuationImpl in R8's
// naming); a typealias to the internal class is refused, so it is the Continuation it implements.
typealias eg = Continuation<Any?>
