/*
 * Packs nine separate suspend bodies into one coroutine class: the kind byte, fixed by whichever
 * constructor ran, picks both the copy that create builds and the branch that invokeSuspend runs.
 * invoke never runs this instance. It builds a fresh copy through create and starts that copy with
 * a unit result. target carries the one captured object each branch needs. started records that
 * the first suspending call has been made, so a resumed copy skips its setup and goes to the
 * result check. Kind 4 is the only kind that takes its target from the value passed to create
 * rather than from this instance.
 */
package unnamed

import androidx.compose.foundation.text.HandleState

/**
 * Several small coroutine bodies sharing one class; [kind] selects which one runs.
 */
class ActionCoroutine : SuspendLambdaImpl, TwoArgFunction {
    /**
     * Set once by the constructor: 7 by the first, 4 by the second, and the passed byte by the
     * third. create reads it to rebuild the same body.
     */
    @JvmField
    val kind: Byte

    /**
     * Each branch casts this to its own type when it runs. For kind 4 it is the scope value given
     * to create, and the frame loop writes it back before every suspension.
     */
    @JvmField
    var target: Any? = null

    /**
     * False until a branch reaches its first suspending call. On resumption the branches read it
     * to bypass their setup and rethrow a failed result instead.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Builds the kind-7 body around a holder. create passes the current started flag, so a copy
     * keeps it.
     */
    constructor(completion: CoroutineContinuation?, holder: MutableValue?, flag: Boolean) : super(2, completion) {
        kind = 7
        target = holder
        started = flag
    }

    /**
     * Builds the kind-4 frame loop with no target. create fills target with the scope value right
     * after construction.
     */
    constructor(arity: Int, completion: CoroutineContinuation?) : super(arity, completion) {
        kind = 4
    }

    /**
     * Used for every kind except 4 and 7. The captured object is stored uncast here, and the
     * matching branch casts it.
     */
    constructor(captured: Any?, completion: CoroutineContinuation?, kind: Byte) : super(2, completion) {
        this.kind = kind
        target = captured
    }

    /**
     * Kind 7 discards the copy's return and reports unit. Every other kind passes back what the
     * body returned, which may be the suspension marker.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        val continuation = completion as CoroutineContinuation?
        if (kind.toInt() == 7) {
            (create(continuation, scope) as ActionCoroutine).invokeSuspend(unit)
            return unit
        }
        return (create(continuation, scope) as ActionCoroutine).invokeSuspend(unit)
    }

    /**
     * Copies this instance's target into a new instance of the same kind, except kind 4, which
     * takes value instead. Any kind outside 0..7 produces a kind-8 copy.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return when (kind.toInt()) {
            0 -> ActionCoroutine(target as ScrollHolder?, completion, 0.toByte())
            1 -> ActionCoroutine(target as InputOwner?, completion, 1.toByte())
            2 -> ActionCoroutine(target as SuspendTarget?, completion, 2.toByte())
            3 -> ActionCoroutine(target as AnimatedHolder?, completion, 3.toByte())
            4 -> {
                val copy = ActionCoroutine(2, completion)
                copy.target = value
                copy
            }
            5 -> ActionCoroutine(target as ScopeHolder?, completion, 5.toByte())
            6 -> ActionCoroutine(target as ScopedWorker?, completion, 6.toByte())
            7 -> ActionCoroutine(completion, target as MutableValue?, started)
            else -> ActionCoroutine(target as TextSelectionManager?, completion, 8.toByte())
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed Result is turned into the failure form that the later throwOnFailure calls
        // rethrow, and a success is turned into its plain value.
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "NAME_SHADOWING") val result: Any? = result.fold({ it }, { kotlin.createFailure(it) })
        val kind = this.kind
        // Holds the suspension marker so each suspending call's return can be compared with it by
        // identity. A branch replaces it only when it finishes.
        var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        // Set only by the text-removal branch. It stays null when nothing was removed, and the
        // clipboard step is then skipped.
        var copiedText: RichText? = null
        when (kind.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val holder = target as ScrollHolder
                    // Flipped before the call so that a resume after suspension takes the started
                    // path and does not scroll again.
                    this.started = true
                    // Passes minus the current position. For example, a position of 120 gives
                    // scrollBy(-120).
                    if (ScrollUtil.scrollBy(holder, 0 - holder.position.current(), this) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtil.throwOnFailure(result)
                        outcome = unit
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    // Three fresh refs are handed to the StateLambda block together with the
                    // owner. This branch never reads them afterwards.
                    val first = ValueRef()
                    val second = ValueRef()
                    val third = ValueRef()
                    val owner = target as InputOwner
                    val handler = owner.input.handler
                    val block = StateLambda(first, second, third, owner, 2.toByte())
                    this.started = true
                    // The return value of launchWith is not compared, so outcome is still the
                    // suspension marker and the first run of this branch always returns it.
                    InputHandler.launchWith(handler, block, this)
                }
                return outcome
            }
            2 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val source = target as SuspendTarget
                    this.started = true
                    if (Awaits.await(source, null, this) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            3 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    // Springs the holder's animatable toward 0, using the spec built from 1 and
                    // 0.5.
                    val animatable = (target as AnimatedHolder).animatable as FloatAnimatable
                    val endValue = 0.0f
                    val spec = AnimationSpecs.springSpec(1, 0.5f)
                    this.started = true
                    if (Animations.animate(animatable, endValue, spec, true, null, this, 8) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            4 -> {
                val started = this.started
                val scope: Scope
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = target as Scope
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    scope = target as Scope
                }
                // Waits for the next frame for as long as the scope stays active.
                do {
                    // Checked at the start of every round, so an inactive scope ends the loop with
                    // unit instead of waiting for another frame.
                    if (!JobUtil.isActive(scope.context())) {
                        outcome = unit
                        break
                    }
                    val frameLambda = FrameLambda(27.toByte())
                    // target and started are refreshed before each suspension, so a resume goes
                    // down the started path with the scope still reachable.
                    target = scope
                    this.started = true
                    val context = callContext
                } while (FrameClocks.of(context).withFrame(frameLambda, this) !== outcome)
                return outcome
            }
            5 -> {
                val started = this.started
                var value: Any?
                if (started) {
                    if (started) {
                        ResultUtil.throwOnFailure(result)
                        // A resumed run returns the value that the scoped call produced, not unit.
                        value = result
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    val scopeTarget = (target as ScopeHolder).scopeTarget as ScopeTarget
                    this.started = true
                    // runScoped's value is returned as it is, whether that is the marker or a
                    // finished result.
                    value = Scopes.runScoped(ScopeLambda(scopeTarget, null, 15.toByte()), this)
                    if (value === outcome) {
                        value = outcome
                    }
                }
                return value
            }
            6 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val worker = target as ScopedWorker
                    this.started = true
                    val value = Scopes.runScoped(ChildLambda(worker, null, 2.toByte()), this)
                    // A finished value is swapped for unit, so only a suspension makes this branch
                    // return early.
                    if ((if (value !== outcome) unit else value) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            7 -> {
                val holder = target as MutableValue
                ResultUtil.throwOnFailure(result)
                // Clearing happens only when a value is present, so running on an empty holder
                // changes nothing.
                if ((holder.value as HeldValue?) != null) {
                    holder.value = null
                }
                return unit
            }
            else -> {
                val manager = target as TextSelectionManager
                val started = this.started
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    // Removes the selected text and keeps it for the clipboard.
                    if (!TextRanges.isCollapsed(manager.currentValue().selection) && manager.isEditable() && manager.displayFilter !is MaskingFilter) {
                        copiedText = SelectionText.selectedText(manager.currentValue())
                        val before = SelectionText.textBefore(manager.currentValue(), manager.currentValue().text.raw.length)
                        val after = SelectionText.textAfter(manager.currentValue(), manager.currentValue().text.raw.length)
                        // The remaining text is the textBefore part followed by the textAfter
                        // part. If those hold 6 and 3 characters, remaining holds 9 and the cursor
                        // range is (6, 6).
                        val builder = RichTextBuilder(before)
                        builder.append(after)
                        val remaining = builder.build()
                        // The cursor collapses to the lower end of the selection, which is 6 in the
                        // example above.
                        val cursor = before.raw.length
                        val updated = TextSelectionManager.createValue(remaining, RangeFactory.range(cursor, cursor))
                        manager.onValueChange.accept(updated)
                        manager.setHandleState(HandleState.None)
                        // Set only after onValueChange has received the shortened value.
                        manager.editHistory.forceSnapshot = true
                    }
                    if (copiedText != null) {
                        val clipboard = manager.clipboard
                        // Without a clipboard the text is still removed but is never copied.
                        if (clipboard != null) {
                            val entry = Clips.toEntry(copiedText)
                            // started flips before setPrimaryClip. That call is not awaited, so
                            // the branch goes on to finish with unit.
                            this.started = true
                            (clipboard as PlatformClipboard).platform.manager.setPrimaryClip(entry.clipData)
                            if (unit === outcome) {
                                return outcome
                            }
                        }
                    }
                }
                outcome = unit
                return outcome
            }
        }
    }
}
