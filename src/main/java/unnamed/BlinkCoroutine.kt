/*
 * Runs one of two endless animations on a shared ObservableValue as a resumable coroutine body,
 * picked by kind. Kind 0 moves a float value toward a random target with animate, pausing 2500 to
 * 6000 ms between moves and also before the first move. Any other kind turns a boolean value on
 * for 380 ms, then off for 4000 to 9000 ms. call builds a fresh copy through create and runs its
 * first step; each later resume re-enters invokeStep, which uses label to jump back to the step
 * after the suspension. Both loops stop once the scope is no longer active.
 */
package unnamed

class BlinkCoroutine(
    state: ObservableValue,
    continuation: Resumable?,
    kind: Byte
) : SuspendLambdaImpl(2, continuation), Lambda2 {
    val state: ObservableValue
    val kind: Byte
    /**
     * Holds the ScopeHandle given to create; each branch reads it on entry and writes it back
     * before every suspension, so a resumed step sees the same scope.
     */
    var scope: Any? = null
    /**
     * Resume point: 0 before the first step, 1 after a pause, and 2 after an animation (kind 0) or
     * after the 380 ms on-phase (other kinds); any other value is reported as an illegal state.
     */
    var label: Byte = 0

    init {
        this.kind = kind
        this.state = state
    }

    /**
     * Entry point for running the body: builds a fresh instance bound to the given scope and
     * continuation, then runs its first step with Unit as the resume value.
     */
    override fun call(o: Any?, o1: Any?): Any? {
        val kind = kind
        val unit = UnitValue.INSTANCE
        val scope = o as ScopeHandle
        val continuation = o1 as Resumable
        return when (kind) {
            0.toByte() -> (create(continuation, scope) as BlinkCoroutine).invokeStep(unit)
            else -> (create(continuation, scope) as BlinkCoroutine).invokeStep(unit)
        }
    }

    override fun create(continuation: Resumable?, value: Any?): Resumable {
        // Copies the shared state into the new instance and turns any kind other than 0 into 1, so
        // the copy runs the blink branch; the given value becomes the copy's scope.
        val coroutine = BlinkCoroutine(state, continuation, (if (kind == 0.toByte()) 0 else 1).toByte())
        coroutine.scope = value
        return coroutine
    }

    override fun invokeStep(o: Any?): Any? {
        val kind = kind
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        val state = state
        when (kind) {
            0.toByte() -> {
                // Drifts the value to a random offset, pausing for a random time between moves.
                val scope = this.scope as ScopeHandle
                val label = this.label
                // Label 1 means a pause has just ended, so control falls straight into the loop to
                // start the next move.
                if (label == 1.toByte()) {
                    Results.throwOnFailure(o)
                } else {
                    if (label != 0.toByte() && label != 2.toByte()) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(o)
                    // On a first run, or after an animation (label 2), the scope is checked before
                    // pausing; an inactive scope ends the coroutine with Unit.
                    if (!ScopeChecks.isActive(scope)) {
                        return unit
                    }
                    val pause = RandomSource.DEFAULT.nextLong(2500L, 6000L)
                    this.scope = scope
                    this.label = 1
                    // Scope and label are stored before the call so that a later resume re-enters
                    // at the loop; any result other than the suspended marker means the delay
                    // finished at once and the loop continues in place.
                    if (Delays.delay(pause, this) === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    val list = Lists.EMPTY
                    val current = (state.getValue() as Number).toFloat()
                    val random = RandomSource.DEFAULT
                    // nextFloat is in [0, 1), so the target lies in [-1.1, 1.1): a draw of 0.5
                    // gives 0.0, and a draw of 0.25 gives -0.55.
                    val offset = RandomSource.DEFAULT.source().nextFloat() * 2.2f - 1.1f
                    val tween = Tweens.create(900, null, 6)
                    val setter = ValueSetter(state, 0.toByte())
                    this.scope = scope
                    this.label = 2
                    // Animates from the current value to the offset and writes each frame through
                    // ValueSetter; label 2 sends a resume to the scope check and the next pause.
                    if (Animations.animate(current, offset, tween, setter, this, 4) === suspended) {
                        return suspended
                    }
                    if (!ScopeChecks.isActive(scope)) {
                        break
                    }
                    val pause = RandomSource.DEFAULT.nextLong(2500L, 6000L)
                    this.scope = scope
                    this.label = 1
                    if (Delays.delay(pause, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                // Toggles the value on for a short blink, then off for a random time.
                val scope = this.scope as ScopeHandle
                val label = this.label
                if (label != 0.toByte()) {
                    if (label != 1.toByte()) {
                        if (label != 2.toByte()) {
                            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(o)
                    } else {
                        // Label 1: the off-pause has ended, so the value is turned on and held for
                        // 380 ms before the loop turns it off again.
                        Results.throwOnFailure(o)
                        val list = Lists.EMPTY
                        state.setValue(true)
                        this.scope = scope
                        this.label = 2
                        if (Delays.delay(380L, this) === suspended) {
                            return suspended
                        }
                    }
                    while (true) {
                        val list = Lists.EMPTY
                        // The value is set off before the scope check, so an inactive scope always
                        // leaves it off when the loop breaks.
                        state.setValue(false)
                        if (!ScopeChecks.isActive(scope)) {
                            break
                        }
                        // Off for a random 4000 to 9000 ms between blinks; label 1 sends the
                        // resume to the turn-on step.
                        val pause = RandomSource.DEFAULT.nextLong(4000L, 9000L)
                        this.scope = scope
                        this.label = 1
                        if (Delays.delay(pause, this) === suspended) {
                            return suspended
                        }
                        val nextList = Lists.EMPTY
                        state.setValue(true)
                        this.scope = scope
                        this.label = 2
                        if (Delays.delay(380L, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    Results.throwOnFailure(o)
                    // The first run enters the loop the same way label 2 does, starting with the value off.
                    this.label = 2
                    return invokeStep(unit)
                }
                return unit
            }
        }
    }
}

/** The block of the avatar drift's animate(...): writes each animated value into the state. */
class ValueSetter(private val state: ObservableValue, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        state.value = value
    }
}
