/*
 * Adapts a two-argument block into a coroutine body. A fresh instance is bound to a scope, and its
 * first step wraps the state together with that scope's context in a ScopedState, then calls the
 * block with this instance as the continuation. If the block suspends, the marker is returned; the
 * later resume only checks the incoming result for failure and finishes with Unit. The started
 * flag tells the first step apart from that resume.
 */
package unnamed

class ForwardCoroutine(
    block: Lambda2,
    state: ObservableValue,
    continuation: Resumable?,
    kind: Byte
) : SuspendLambdaImpl(2, continuation), Lambda2 {
    val block: Lambda2
    val kind: Byte
    val state: ObservableValue
    var scope: Any? = null
    /**
     * Set just before the block is called, so a resume never calls the block a second time.
     */
    var started: Boolean = false

    init {
        this.kind = kind
        this.block = block
        this.state = state
    }

    /**
     * Builds a fresh instance for the given scope and continuation and runs its first step with
     * Unit.
     */
    override fun call(o: Any?, o1: Any?): Any? {
        val kind = kind
        val unit = UnitValue.INSTANCE
        val scope = o as ScopeHandle
        val continuation = o1 as Resumable
        return when (kind) {
            0.toByte() -> (create(continuation, scope) as ForwardCoroutine).invokeStep(unit)
            else -> (create(continuation, scope) as ForwardCoroutine).invokeStep(unit)
        }
    }

    override fun create(continuation: Resumable?, value: Any?): Resumable {
        // Carries block and state over to the copy and turns any nonzero kind into 1; the given
        // value becomes the copy's scope.
        val coroutine = ForwardCoroutine(block, state, continuation, (if (kind == 0.toByte()) 0 else 1).toByte())
        coroutine.scope = value
        return coroutine
    }

    // Hands the state, bound to the scope's context, to the wrapped block.
    override fun invokeStep(o: Any?): Any? {
        var result: Any? = UnitValue.INSTANCE
        val state = state
        val block = block
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (started) {
            true -> Results.throwOnFailure(o)
            false -> {
                Results.throwOnFailure(o)
                val scopedState = ScopedState(state, (scope as ScopeHandle).context())
                started = true
                if (block.call(scopedState, this) === suspended) {
                    result = suspended
                }
            }
        }
        return result
    }
}
