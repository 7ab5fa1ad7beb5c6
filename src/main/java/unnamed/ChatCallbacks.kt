package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

// The assistant's speech and chat callbacks are TextToSpeechManager's (AppContent hands one in).
typealias ChatCallbacks = TextToSpeechManager

/** Speech pieces queued or being spoken. */
val TextToSpeechManager.count: Int get() = pendingCount

fun TextToSpeechManager.setSpeed(speed: Float) = setSpeechRate(speed.toDouble())

/** voice_engine "builtin": speak with the system TextToSpeech only, not SpeechKit. */
fun TextToSpeechManager.useBuiltinEngine(builtin: Boolean) = setSpeakingEnabled(builtin)

val TextToSpeechManager.systemTtsOnly: Boolean get() = speaking

/** The texts waiting to be spoken (enqueueChunks fills it). */
@Suppress("UNCHECKED_CAST")
val TextToSpeechManager.queue: ReceiveChannel<String> get() = textChannel as ReceiveChannel<String>

/** SpeechKit is used while today's SpeechKit characters are under 30,000. */
val TextToSpeechManager.speechKitAvailable: (() -> Boolean)?
    get() = { DeviceMemory.speechCharsUsed(context) < 30000 }

@Suppress("UNCHECKED_CAST")
var TextToSpeechManager.onContextAction: (() -> Any?)?
    get() = primaryCallback as (() -> Any?)?
    set(value) { primaryCallback = value }

/** Gets the number of characters each SpeechKit request sent. */
@Suppress("UNCHECKED_CAST")
var TextToSpeechManager.onStateUpdate: Function?
    get() = firstListener as Function?
    set(value) { firstListener = value }

@Suppress("UNCHECKED_CAST")
var TextToSpeechManager.onHistoryAppend: Function?
    get() = secondListener as Function?
    set(value) { secondListener = value }

@Suppress("UNCHECKED_CAST")
var TextToSpeechManager.onHistoryReset: (() -> Any?)?
    get() = secondaryCallback as (() -> Any?)?
    set(value) { secondaryCallback = value }

@Suppress("UNCHECKED_CAST")
var TextToSpeechManager.onHistoryRemove: Function?
    get() = thirdListener as Function?
    set(value) { thirdListener = value }
