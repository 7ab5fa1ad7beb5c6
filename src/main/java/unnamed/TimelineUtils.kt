package unnamed

/**
 * Suspending scans that follow a single cue through the passes of a [DensityDelegate].
 */
object TimelineUtils {

    /**
     * Follows the cue [cueTime] through main passes and returns it once its drag offset is non-zero,
     * or once it [GestureChecks.isDraggingEnd] with no [Measurable.isEnd] cue left to switch to,
     * unless it has expired. Returns null when the cue is gone.
     */
    suspend fun awaitCueAtTime(scope: DensityDelegate, cueTime: Long): Measurable? {
        // Proceeds only when a cue at cueTime exists with isEnd set.
        if (hasCueAt(scope.density2.layout, cueTime)) return null
        val target = CueTarget()
        target.time = cueTime
        var pass = scope.awaitMode(Dispatch.Main)
        while (true) {
            // The cue is looked up again on every pass by target.time, which may have moved to a
            // following cue.
            val cue = pass.measurables.firstOrNull { TimeMatch.matches(it.time, target.time) }
            if (cue != null) {
                when {
                    // When dragging has ended, follows the first isEnd cue in this pass; with
                    // none, this cue is the result.
                    GestureChecks.isDraggingEnd(cue) -> {
                        val next = pass.measurables.firstOrNull { it.isEnd }
                            ?: return finishCue(cue)
                        target.time = next.time
                    }
                    // A zero drag offset means no result yet, so the next main pass is awaited.
                    !Interpolator2.areEqual(GestureChecks.getDragOffset(cue, true), 0L) -> return finishCue(cue)
                }
                pass = scope.awaitMode(Dispatch.Main)
                continue
            }
            // The followed cue is no longer in the pass.
            return null
        }
    }

    /**
     * Returns [cue] unless it has expired.
     */
    private fun finishCue(cue: Measurable): Measurable? {
        if (cue.isExpired()) return null
        return cue
    }

    /**
     * Runs a [CueWatcher] for the cue [cueTime] within the layout's timeout. Returns the cue it reported
     * (or the starting cue) when the watcher finished or timed out, null when it did not finish.
     */
    suspend fun awaitCueEnd(scope: DensityDelegate, cueTime: Long): Measurable? {
        if (hasCueAt(scope.density2.layout, cueTime)) return null
        val cue = scope.density2.layout.measurables.firstOrNull { TimeMatch.matches(it.time, cueTime) }
            ?: return null
        val result = RegexBox()
        val current = RegexBox()
        current.result = cue
        // On timeout scheduleAfter throws CueTimeout, handled below like a finished watcher.
        val timeout = scope.layoutInfo.timeoutMillis()
        val finished = ReplyState()
        try {
            val watcher = CueWatcher(finished, current, result, null)
            scope.scheduleAfter(timeout, watcher)
            if (!finished.done) return null
            return (result.result as Measurable?) ?: cue
        } catch (timedOut: CueTimeout) {
            return (result.result as Measurable?) ?: cue
        }
    }

    /**
     * Follows the cue [cueTime] until its resolved offset is known, storing that offset in [holder]'s target.
     * Returns the cue if it has expired after being finished, null when it is gone or expires otherwise.
     */
    suspend fun seekWithCue(
        scope: DensityDelegate,
        cueTime: Long,
        holder: CueHolder,
    ): Measurable? {
        if (hasCueAt(scope.density2.layout, cueTime)) return null

        val threshold = scope.layoutInfo.threshold()
        val target = CueTarget()
        target.time = cueTime
        val resolver = CueOffsetResolver(null, 0L, 2)
        while (true) {
            val pass = scope.awaitMode(Dispatch.Main)
            val cue = pass.measurables.firstOrNull { TimeMatch.matches(it.time, target.time) } ?: return null
            if (cue.isExpired()) return null

            if (GestureChecks.isDraggingEnd(cue)) {
                val next = pass.measurables.firstOrNull { it.isEnd } ?: return null
                target.time = next.time
                continue
            }

            val offset = resolver.resolve(cue.anchor, cue.extent, threshold)

            // Both packed halves NaN: no offset resolved yet
            if ((offset and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                // Resolved: the cue is finished and its offset stored before the expiry check.
                val holderTarget = holder.target as CueTarget
                cue.finish()
                holderTarget.time = offset
                if (cue.isExpired()) return cue
                // Cleared after each stored offset, so the next resolve does not reuse it.
                resolver.lastOffset = 0L
            } else {
                // Nothing resolved yet: waits for a final pass before retrying.
                scope.awaitMode(Dispatch.Final)
                if (cue.isExpired()) return null
            }
        }
    }

    /**
     * Repeatedly awaits the next cue starting from [cueTime] and passes each to [onCue].
     * Returns true once a cue [GestureChecks.isDraggingEnd], false when none is found.
     */
    suspend fun findNextCueBeyond(
        scope: DensityDelegate,
        cueTime: Long,
        onCue: FunctionOne,
    ): Boolean {
        var cursor = cueTime
        while (true) {
            val cue = awaitCueAtTime(scope, cursor) ?: return false
            if (GestureChecks.isDraggingEnd(cue)) return true
            onCue.invoke(cue)
            // The next search starts from the cue just handled.
            cursor = cue.time
        }
    }

    /**
     * False only when a cue [cueTime] exists in [pass] and has [Measurable.isEnd] set.
     */
    fun hasCueAt(pass: LayoutPass, cueTime: Long): Boolean {
        val cue = pass.measurables.firstOrNull { TimeMatch.matches(it.time, cueTime) }
        return !(cue != null && cue.isEnd)
    }

    /**
     * Returns [x]'s threshold, divided by 144 when [mode] is 2.
     */
    fun adjustForDensity(x: TextStyle2, mode: Int): Float {
        // 0.0069444445 is 1/144, so a threshold of 288 gives 2.
        return if (mode == 2) x.threshold() * 0.0069444445f else x.threshold()
    }
}
