package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The main screen's play, stop and reset actions (RenderAppScreen) and the counters and Back
// action of AppSettingsContent. The states are the ones RenderAppScreen is handed, by position:
// recording/chatActive are the radio's player and its playing flag, listening/processing/speaking
// the song player and its flags, activeItem the found song or video (togglePlayback).

/** Back: closes the first open layer, one per press; with none open it opens the menu (mode 1). */
typealias CloseOverlaysAction = StateResetAction

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.cast(): MutableState<T> = this as MutableState<T>

/** Stops the radio and the song player and drops the found item. */
internal fun stopPlayers(
    recording: MutableState<*>, chatActive: MutableState<*>, listening: MutableState<*>,
    processing: MutableState<*>, speaking: MutableState<*>, activeItem: MutableState<*>?,
) {
    stopAndReleasePlayer(recording.cast(), chatActive.cast())
    stopPlayerAndReset(listening.cast(), processing.cast(), speaking.cast())
    activeItem?.cast<Any?>()?.value = null
}

/**
 * Three actions of nine states that R8 merged. The radio button (chatActive, recording, context,
 * station, ...) stops the radio or plays the chosen station (playStreamWithFallback); «M ■» takes
 * startSplashSequence's values (scope, searching, context, player, ...) and hands them on; the book's reset
 * (readerSession, chat, ...) stops reading and forgets the book.
 */
@Suppress("UNCHECKED_CAST")
class SessionAction private constructor(private val a: Array<Any?>, private val kind: Int) : () -> Unit {
    constructor(
        chatActive: MutableState<Boolean>, recording: MutableState<Any?>, context: Context,
        station: MutableState<String>, voiceActive: MutableState<Boolean>, listening: MutableState<Any?>,
        processing: MutableState<Any?>, speaking: MutableState<Any?>, activeItem: MutableState<ItemPair?>,
    ) : this(arrayOf(chatActive, recording, context, station, voiceActive, listening, processing, speaking, activeItem), 0)

    constructor(
        scope: CoroutineScope, speaking: MutableState<Any?>, context: Context, listening: MutableState<Any?>,
        shuffle: MutableState<Boolean>, repeat: MutableState<Boolean>, voiceActive: MutableState<Boolean>,
        dialogJob: MutableState<Any?>, processing: MutableState<Any?>,
    ) : this(arrayOf(scope, speaking, context, listening, shuffle, repeat, voiceActive, dialogJob, processing), 1)

    constructor(
        readerSession: MutableState<Any?>, chat: ChatCallbacks, readerPlaying: MutableState<Boolean>,
        readerText: MutableState<String>, readerPosition: MutableState<Int>, readerTitle: MutableState<String>,
        readerProgress: MutableState<Int>, readerSpeaking: MutableState<Any?>, context: Context,
    ) : this(arrayOf(readerSession, chat, readerPlaying, readerText, readerPosition, readerTitle, readerProgress,
        readerSpeaking, context), 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                val playing = a[0] as MutableState<Boolean>
                if (playing.value) {
                    stopAndReleasePlayer((a[1] as MutableState<*>).cast(), playing)
                } else {
                    playStreamWithFallback(
                        a[2] as Context, (a[1] as MutableState<*>).cast(), (a[3] as MutableState<*>).cast(), playing,
                        (a[4] as MutableState<*>).cast(), (a[5] as MutableState<*>).cast(),
                        (a[6] as MutableState<*>).cast(), (a[7] as MutableState<*>).cast(),
                        (a[8] as MutableState<*>).cast(), 0,
                    )
                }
            }
            1 -> startSplashSequence(a[0] as CoroutineScope, (a[1] as MutableState<*>).cast(), a[2] as Context,
                (a[3] as MutableState<*>).cast(), (a[4] as MutableState<*>).cast(), (a[5] as MutableState<*>).cast(),
                (a[6] as MutableState<*>).cast(), (a[7] as MutableState<*>).cast(), (a[8] as MutableState<*>).cast())
            else -> {
                ((a[0] as MutableState<*>).value as Job?)?.cancel()
                (a[1] as ChatCallbacks).stop()
                (a[2] as MutableState<Boolean>).value = false
                (a[3] as MutableState<String>).value = ""
                (a[4] as MutableState<Int>).value = 0
                (a[5] as MutableState<String>).value = ""
                (a[6] as MutableState<Int>).value = 0
                (a[8] as Context).saveBookProgress(a[3] as MutableState<String>, a[6] as MutableState<Int>,
                    a[4] as MutableState<Int>, a[5] as MutableState<String>)
            }
        }
    }
}

/** The song button «M» is the first commit's ToggleTask: it stops the radio and plays random songs (startSplashSequence), or stops them. */
typealias ConversationAction = ToggleTask

/** The list button is the first commit's StateResetter: it stops what plays and opens the TV list on its first channel. */
typealias SelectionAction = StateResetter

/** Stops the chat's speech and what waits to start, and ends listening. */
class ChatStopAction(
    private val chat: ChatCallbacks, private val pendingStart: MutableState<Any?>,
    private val active: MutableState<Boolean>, private val startQueue: MutableState<Any?>,
    private val startCount: MutableState<Any?>, private val autoListen: MutableState<Boolean>,
    private val inputText: MutableState<String>, @Suppress("unused") private val sessionOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        chat.stop()
        (pendingStart.value as Job?)?.cancel()
        pendingStart.value = null
        startQueue.value = null
        startCount.value = null
        active.value = false
        autoListen.value = false
        inputText.value = ""
    }
}

/** Stops everything that speaks or plays: chat, book, radio, song and the found item. */
class ChatResetAction(
    private val chat: ChatCallbacks, private val readerSession: MutableState<Any?>,
    private val startQueue: MutableState<Any?>, private val active: MutableState<Boolean>,
    private val recording: MutableState<Any?>, private val chatActive: MutableState<Boolean>,
    private val listening: MutableState<Any?>, private val processing: MutableState<Any?>,
    private val speaking: MutableState<Any?>, private val voiceActive: MutableState<Boolean>,
    private val activeItem: MutableState<ItemPair?>, private val readerPlaying: MutableState<Boolean>,
    private val autoListen: MutableState<Boolean>, private val inputText: MutableState<String>,
    private val statusText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        chat.stop()
        (readerSession.value as Job?)?.cancel()
        readerPlaying.value = false
        startQueue.value = null
        active.value = false
        stopPlayers(recording, chatActive, listening, processing, speaking, activeItem)
        voiceActive.value = false
        autoListen.value = false
        inputText.value = ""
        statusText.value = ""
    }
}

/** Says the last reply again (inputText), or the status line when there is none. */
@Suppress("UNUSED_PARAMETER")
class RestartAction(
    autoListen: MutableState<Boolean>, client: CoroutineScope, context: Context, private val chat: ChatCallbacks,
    private val statusText: MutableState<String>, historyEnabled: MutableState<Boolean>,
    readerEnabled: MutableState<Boolean>, readerSession: MutableState<Any?>, readerPlaying: MutableState<Boolean>,
    readerText: MutableState<String>, readerPosition: MutableState<Int>, readerTitle: MutableState<String>,
    readerProgress: MutableState<Int>, readerSpeaking: MutableState<Any?>, settings: ActionDispatcher,
    readerQueue: MutableState<Any?>, private val inputText: MutableState<String>, sessionOpen: MutableState<Boolean>,
    personaEnabled: PreferenceMap, personaVoices: PreferenceMap, personaNotes: PreferenceMap,
    personaTexts: PreferenceMap, repository: PersonaRepository, personaId: MutableState<Int>,
    voiceName: MutableState<String>, voiceEnabled: MutableState<Boolean>, personaFlags: PreferenceMap,
    userName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val text = inputText.value.ifBlank { statusText.value }
        if (text.isNotBlank()) {
            chat.stop()
            chat.speak(text)
        }
    }
}

/** The stop button: cancels what waits to start, the speech, listening and the book's reading. */
@Suppress("UNUSED_PARAMETER")
class StopAction(
    private val pendingStart: MutableState<Any?>, private val active: MutableState<Boolean>,
    private val startQueue: MutableState<Any?>, private val startCount: MutableState<Any?>, client: CoroutineScope,
    context: Context, private val chat: ChatCallbacks, private val statusText: MutableState<String>,
    historyEnabled: MutableState<Boolean>, private val autoListen: MutableState<Boolean>,
    readerEnabled: MutableState<Boolean>, private val readerSession: MutableState<Any?>,
    private val readerPlaying: MutableState<Boolean>, readerText: MutableState<String>,
    readerPosition: MutableState<Int>, readerTitle: MutableState<String>, readerProgress: MutableState<Int>,
    readerSpeaking: MutableState<Any?>, settings: ActionDispatcher, readerQueue: MutableState<Any?>,
    inputText: MutableState<String>, sessionOpen: MutableState<Boolean>, personaEnabled: PreferenceMap,
    personaVoices: PreferenceMap, personaNotes: PreferenceMap, personaTexts: PreferenceMap,
    repository: PersonaRepository, personaId: MutableState<Int>, voiceName: MutableState<String>,
    voiceEnabled: MutableState<Boolean>, personaFlags: PreferenceMap, userName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        (pendingStart.value as Job?)?.cancel()
        pendingStart.value = null
        startQueue.value = null
        startCount.value = null
        active.value = false
        autoListen.value = false
        chat.stop()
        (readerSession.value as Job?)?.cancel()
        readerPlaying.value = false
        statusText.value = ""
    }
}

/**
 * Counters and results kept by (context, state): kind 2 takes the microphone permission's answer,
 * kind 3 adds an answer's tokens to today's tokens_used, kind 4 a speech request's characters to
 * today's speech_used (both start again each day): SettingsUpdater's kinds, as a (Any?) -> Unit.
 */
class ContextStateHandler(context: Context, state: MutableState<*>, kind: Int) : (Any?) -> Unit {
    private val updater = SettingsUpdater(context, state, kind.toByte())

    override fun invoke(value: Any?) {
        updater.invoke(value)
    }
}

/** Clears the chat's messages (kind 0). */
class StateAction(private val messages: MutableState<*>, @Suppress("unused") private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (messages as MutableState<Any?>).value = emptyList<Any?>()
    }
}
