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

/**
 * «Тише»: stops the speech and listening (stopRecognition, the recognizer's result discarded), drops the
 * offer that waits for a «да» and the reply shown.
 */
class ChatStopAction(
    private val chat: ChatCallbacks, private val pendingStart: MutableState<Any?>,
    private val active: MutableState<Boolean>, private val startQueue: MutableState<Any?>,
    private val startCount: MutableState<Any?>, private val autoListen: MutableState<Boolean>,
    private val inputText: MutableState<String>, @Suppress("unused") private val sessionOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        chat.stop()
        stopRecognition(pendingStart.st(), active, startQueue.st(), startCount.st(), true)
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

/**
 * «Стоп»: ends listening (stopRecognition, the recognizer's own result discarded) and hands the text heard so
 * far on (handleRecognizedText). Its values are stopRecognition's four states, then the 28 values that
 * handleRecognizedText takes before its text.
 */
class StopAction(
    private val pendingStart: MutableState<Any?>, private val active: MutableState<Boolean>,
    private val startQueue: MutableState<Any?>, private val startCount: MutableState<Any?>,
    private val client: CoroutineScope, private val context: Context, private val chat: ChatCallbacks,
    private val statusText: MutableState<String>, private val historyEnabled: MutableState<Boolean>,
    private val autoListen: MutableState<Boolean>, private val readerEnabled: MutableState<Boolean>,
    private val readerSession: MutableState<Any?>, private val readerPlaying: MutableState<Boolean>,
    private val readerText: MutableState<String>, private val readerPosition: MutableState<Int>,
    private val readerTitle: MutableState<String>, private val readerProgress: MutableState<Int>,
    private val readerSpeaking: MutableState<Any?>, private val settings: ActionDispatcher,
    private val readerQueue: MutableState<Any?>, private val inputText: MutableState<String>,
    private val sessionOpen: MutableState<Boolean>, private val personaEnabled: PreferenceMap,
    private val personaVoices: PreferenceMap, private val personaNotes: PreferenceMap,
    private val personaTexts: PreferenceMap, private val repository: PersonaRepository,
    private val personaId: MutableState<Int>, private val voiceName: MutableState<String>,
    private val voiceEnabled: MutableState<Boolean>, private val personaFlags: PreferenceMap,
    private val userName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val heard = startCount.value as String
        stopRecognition(pendingStart.st(), active, startQueue.st(), startCount.st(), true)
        if (heard.isNotBlank()) handleRecognizedText(
            client, context, chat, statusText, historyEnabled, autoListen, readerEnabled, readerSession,
            readerPlaying.st(), readerText, readerPosition, readerTitle.st(), readerProgress, readerSpeaking.st(),
            settings, readerQueue, inputText, sessionOpen, personaEnabled.st(), personaVoices.st(), personaNotes.st(),
            personaTexts.st(), repository, personaId.st(), voiceName.st(), voiceEnabled.st(), personaFlags.st(),
            userName.st(), heard,
        )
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
