/*
 * Moves the animated value toward target in a loop, reading the current value each pass. A gap
 * smaller than threshold is applied directly. A larger gap moves one threshold-sized step and then
 * animates the rest, with a length taken from the remaining gap divided by scale. After each pass,
 * awaitSettle decides through done whether to repeat.
 */
package unnamed

// Подводит значение пружины к target: малое расстояние — сразу, большое — шагом
// не больше threshold с анимацией. Повторяет, пока флаг done снова выставлен.
internal suspend fun settleSpring(
    target: FloatBox,
    value: ObjectBox,
    reference: ObjectBox,
    threshold: Float,
    animator: SpringAnimator,
    scale: Float,
    spec: AnimationParams,
    scope: StepScope,
    ) {
    // Done starts true so the first pass runs; each pass clears it, so another pass happens only
    // if a later awaitSettle returns true.
    val done = ReplyState()
    done.value = true
    while (done.value) {
        done.value = false
        val distance = target.value - ((value.value as AnimatedFloat).state.value as Number).toFloat()
        reference.value as SpringReference
        // With threshold 10, a gap of -4 is applied at once, while a gap of 25 first moves by +10.
        if (Math.abs(distance) < threshold) {
            animator.applyDelta(scope, distance)
            done.value = animator.awaitSettle(reference, target, spec, value, 50L)
        } else {
            val normalized = Math.signum(distance) * threshold
            animator.applyDelta(scope, normalized)
            val current = value.value as AnimatedFloat
            value.value = AnimatedFloats.withValue(current, (current.state.value as Number).toFloat() + normalized)
            // With a remaining gap of 15 and scale 0.1 this gives 150, which is capped to 100.
            var iters = StepMath.toInt(
                Math.abs(target.value - ((value.value as AnimatedFloat).state.value as Number).toFloat()) / scale
            )
            // длительность анимации не больше 100
            if (iters > 100) iters = 100
            val animatable = value.value as AnimatedFloat
            val targetValue = target.value
            val onSettled = CapturingAction(animator, reference, target, spec, done, 5.toByte())
            val start = FloatBox()
            start.value = (animatable.state.value as Number).toFloat()
            AnimationRunner.animate(
                /* animatable= */ animatable,
                /* targetValue= */ targetValue,
                /* animationSpec= */ AnimationSpecs.create(iters, Easings.standard, 2),
                /* sendAnimation= */ true,
                /* block= */ AnimationStepAction(start, animator, scope, onSettled, 7.toByte()),
            )
            // The settle wait is shortened by the animation length that has already been used.
            if (!done.value) {
                done.value = animator.awaitSettle(reference, target, spec, value, 50L - iters)
            }
        }
    }
}
