/*
 * Drives a Float animatable toward 1 in stages and calls onComplete at the end, with waitFirst and
 * monitorOrBegin choosing the stages. When waitFirst is set and no duration exists, it waits six
 * seconds. If a duration has appeared by then, it returns without onComplete; otherwise it plays a
 * 600 ms tween and completes. In every other case an opening tween may run first: over the clamped
 * duration with waitFirst, over four seconds without either flag, and not at all when only
 * monitorOrBegin is set. monitorOrBegin then decides between completing at once and polling
 * archIdentifier.count every 100 ms for up to 9 seconds, followed by a 400 ms pause and a closing
 * 600 ms tween. labelField stores the resume point and localRef the polling start time across
 * suspensions.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

class PollingCoroutine(
    /**
     * If true, animates over [duration] ms clamped to 800..20000; while no duration is set, waits 6 seconds first.
     */
    @JvmField val waitFirst: Boolean,
    @JvmField val animatable: Animatable<Float, AnimationVector1D>,
    @JvmField val onComplete: () -> Unit,
    /**
     * If true, waits up to 9 seconds while [archIdentifier] still counts pending work before the closing animation;
     * otherwise, without [waitFirst], animates over 4 seconds and completes.
     */
    @JvmField val monitorOrBegin: Boolean,
    @JvmField val archIdentifier: ChatCallbacks,
    @JvmField val duration: MutableState<Int?>,
    completion: CoroutineContinuation?,
) : SuspendLambdaImpl(2, completion), TwoArgFunction {
    /**
     * Polling start time in milliseconds. It is saved before every delay because the local copy
     * does not survive a return on suspension.
     */
    @JvmField
    var localRef: Long = 0L

    /**
     * Resume point: 0 on the first run, 1 after the six-second wait, 2 after the fallback tween, 3
     * and 4 after the opening tweens, 5 and 6 after the polling and pause delays, and 7 after the
     * closing tween. Any other value throws.
     */
    @JvmField
    var labelField: Byte = 0

    /**
     * Runs a fresh copy from label 0 with a successful unit result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as CoroutineContinuation?, scope) as PollingCoroutine).invokeSuspend(Result.success(UnitValue.INSTANCE))
    }

    /**
     * Passes every constructor value through, so the copy starts at label 0 with localRef 0.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val archIdentifier = this.archIdentifier
        val duration = this.duration
        return PollingCoroutine(waitFirst, animatable, onComplete, monitorOrBegin, archIdentifier, duration, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "NAME_SHADOWING") val result: Any? = result.fold({ it }, { kotlin.createFailure(it) })
        val label = this.labelField
        val animatable = this.animatable
        val monitorOrBegin = this.monitorOrBegin
        val onComplete = this.onComplete
        val unit = UnitValue.INSTANCE
        val duration = this.duration
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // Reset on every call, and reloaded from localRef only by labels 5 and 6.
        var localRef1 = 0L

        // The nested runs mark where each resume re-enters. Leaving afterOpening reaches the
        // complete-or-poll decision, leaving polling reaches the wait loop, and leaving closing
        // reaches the final tween.
        run closing@{
            run polling@{
                run afterOpening@{
                    when (label.toInt()) {
                        0 -> {
                            ResultUtil.throwOnFailure(result)
                            if (waitFirst) {
                                if ((duration.value as Int?) == null) {
                                    this.labelField = 1
                                    if (Delays.delay(6000L, this) === suspended) {
                                        return suspended
                                    }
                                } else {
                                    val value = (duration.value as Int?)!!
                                    // Clamps the duration, so 500 becomes an 800 ms tween and
                                    // 30000 becomes 20000.
                                    val spec = AnimationSpecs.tweenSpec(value.coerceIn(800, 20000), Easings.standard, 2)
                                    this.labelField = 3
                                    if (Owner.animate(animatable, 1.0f, spec, this) === suspended) {
                                        return suspended
                                    }
                                    // Goes on to the complete-or-poll decision, the same place a
                                    // resume at label 3 reaches.
                                    return@afterOpening
                                }
                            } else {
                                // With monitorOrBegin set there is no opening tween, and control
                                // goes straight to polling.
                                if (!monitorOrBegin) {
                                    val spec = AnimationSpecs.tweenSpec(4000, Easings.standard, 2)
                                    this.labelField = 4
                                    if (Owner.animate(animatable, 1.0f, spec, this) === suspended) {
                                        return suspended
                                    }
                                }
                                return@afterOpening
                            }
                        }
                        // A resume after the six-second wait continues below the when.
                        1 -> ResultUtil.throwOnFailure(result)
                        2 -> {
                            ResultUtil.throwOnFailure(result)
                            onComplete.invoke()
                            return unit
                        }
                        3, 4 -> {
                            ResultUtil.throwOnFailure(result)
                            return@afterOpening
                        }
                        5 -> {
                            localRef1 = this.localRef
                            ResultUtil.throwOnFailure(result)
                            return@polling
                        }
                        6 -> {
                            localRef1 = this.localRef
                            ResultUtil.throwOnFailure(result)
                            return@closing
                        }
                        7 -> {
                            ResultUtil.throwOnFailure(result)
                            onComplete.invoke()
                            return unit
                        }
                        else -> {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }

                    // After the 6 second wait without a duration.
                    if ((duration.value as Int?) != null) {
                        return unit
                    }
                    val spec = AnimationSpecs.tweenSpec(600, Easings.standard, 2)
                    this.labelField = 2
                    if (Owner.animate(animatable, 1.0f, spec, this) === suspended) {
                        return suspended
                    }
                    onComplete.invoke()
                    return unit
                }

                if (!monitorOrBegin) {
                    onComplete.invoke()
                    return unit
                }
                // The 9-second budget counts from here, so time spent on the opening tween is not
                // included.
                localRef1 = System.currentTimeMillis()
            }

            // Stops once count is 0 or 9000 ms have passed. For example, a count still at 2 with
            // 9050 ms elapsed ends the loop. Each round is one 100 ms delay, and a resume at label
            // 5 re-checks this condition.
            while (archIdentifier.count > 0 && System.currentTimeMillis() - localRef1 < 9000L) {
                this.localRef = localRef1
                this.labelField = 5
                if (Delays.delay(100L, this) === suspended) {
                    return suspended
                }
            }
            this.localRef = localRef1
            this.labelField = 6
            // This 400 ms pause follows the loop whichever condition ended it.
            if (Delays.delay(400L, this) === suspended) {
                return suspended
            }
        }

        // A resume at label 7 skips this tween and goes straight to onComplete.
        val spec = AnimationSpecs.tweenSpec(600, Easings.standard, 2)
        this.localRef = localRef1
        this.labelField = 7
        if (Owner.animate(animatable, 1.0f, spec, this) === suspended) {
            return suspended
        }
        onComplete.invoke()
        return unit
    }
}
