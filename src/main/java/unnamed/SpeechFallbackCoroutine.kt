/*
 * Runs one of two coroutine bodies, chosen by a mode fixed at construction. Mode 0 drains the
 * manager's queue and sends one chunk per text to the output channel. It tries for synthesized
 * audio on the IO dispatcher unless the manager is limited to the system TTS or the availability
 * check says no, and it closes the channel when it finishes. Mode 1 reads a block through a
 * StateTracker and emits its value. It then waits on a change channel and re-emits only values
 * that differ.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Two coroutine bodies sharing one class:
 * mode 0 turns queued texts into speech chunks (SpeechKit audio or plain text for the system TTS),
 * mode 1 emits the value of a block and re-emits it whenever a change signal yields a different value.
 */
class SpeechFallbackCoroutine private constructor(
    private val mode: Int,
    private val manager: TextToSpeechManager?,
    private val target: Any?
) : suspend (Any?) -> Unit {

    /**
     * Mode 0 always has a non-null manager, which the !! in invoke relies on.
     */
    constructor(manager: TextToSpeechManager, output: Channel<SpeechChunk>) : this(0, manager, output)

    /** As TextToSpeechManager makes it, with the (unused) completion of the compiled lambda. */
    constructor(manager: TextToSpeechManager, output: Channel<SpeechChunk>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(manager, output)

    /**
     * Mode 1 stores the block as target and leaves manager null.
     */
    constructor(block: () -> Any?) : this(1, null, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (mode) {
            // The receiver must be a CoroutineScope in mode 0 and a FlowCollector otherwise, or
            // the cast throws.
            0 -> speak(manager!!, target as Channel<SpeechChunk>, receiver as CoroutineScope)
            else -> observe(target as () -> Any?, receiver as FlowCollector<Any?>)
        }
    }

    private suspend fun speak(
        manager: TextToSpeechManager,
        output: Channel<SpeechChunk>,
        scope: CoroutineScope
    ) {
        try {
            for (text in manager.queue) {
                // Cancellation stops the loop between texts.
                if (!scope.isActive) break
                if (!manager.systemTtsOnly) {
                    val speechKitAvailable = manager.speechKitAvailable
                    // When no availability check is set, synthesis is attempted.
                    if (speechKitAvailable == null || speechKitAvailable()) {
                        var audio: ByteArray? = try {
                            withContext(Dispatchers.IO, SpeechSynthesisTask(manager, text))
                        } catch (e: Exception) {
                            Log.w(
                                "AlisaVoice",
                                "SpeechKit \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d ("
                                    + e.message
                                    + "); \u043f\u0435\u0440\u0435\u0445\u043e\u0436\u0443 \u043d\u0430 \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0439 TTS"
                            )
                            null
                        }
                        // Empty audio becomes null, so consumers see a single no-audio case.
                        if (audio == null || audio.isEmpty()) {
                            audio = null
                        }
                        output.send(SpeechChunk(text, audio))
                        // This skips the plain-text send below, so each text yields exactly one
                        // chunk.
                        continue
                    }
                }
                // Without audio the chunk is spoken by the system TTS
                output.send(SpeechChunk(text, null))
            }
        } finally {
            // Closing in finally ends consumers' iteration after normal completion, cancellation
            // or an error.
            output.close()
        }
    }

    private suspend fun observe(block: () -> Any?, collector: FlowCollector<Any?>) {
        val tracker = StateTracker(9, false)
        tracker.observer = TrackingObserver()
        // The channel holds at most one pending change signal.
        val changes = Channel<Unit>(1)
        try {
            var last = tracker.read(changes, block)
            collector.emit(last)
            while (true) {
                changes.receive()
                val next = tracker.read(changes, block)
                // The values are compared with equals. If the block returns 3 after a change and 3
                // again after the next one, only the first 3 is emitted.
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } finally {
            // The loop only exits by exception or cancellation, so cleanup happens here. The
            // channel is unsubscribed and cleared before the observer is disposed and set to null.
            val observer = tracker.observer as ReadObserver?
            if (observer != null) {
                observer.unsubscribe(changes)
                observer.clear()
            }
            val current = tracker.observer as ReadObserver?
            if (current == null) {
                Preconditions.illegalState("Called dispose on a manager that has been disposed of")
            }
            current!!.dispose()
            tracker.observer = null
        }
    }
}
