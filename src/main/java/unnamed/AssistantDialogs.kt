package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The «TV и радио» panel (RadioScreen) and the audiobook card
// (AudioBookScreen) with their actions.

/**
 * «TV и радио» (RadioScreen): the TV channel and the radio station the «ТВ» and «Радио» buttons play,
 * the check and next-channel actions and the media-buttons toggle.
 */
@Suppress("UNUSED_PARAMETER")
fun ModelDialog(
    channel: String, station: String, mediaOnTop: Boolean, onChannelSelect: ValueCallback, onStationSelect: ValueCallback,
    onMediaToggle: ValueCallback, onCheckChannel: Callback, onNextChannel: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        val screen = RadioScreen(ThemeSettings.LocalAppTheme.current, rememberScrollState(), mediaOnTop, onMediaToggle,
            onClose, channel, onChannelSelect, onCheckChannel, onNextChannel, station, onStationSelect)
        (screen as (Composer, Int) -> Unit).invoke(currentComposer, 0)
    }
}

/**
 * «Кто тут главный» (ProfileSectionContent): the owner's gender (owner_is_male) and name
 * (owner_name), by which the personas greet and address the owner.
 */
@Suppress("UNUSED_PARAMETER")
fun VoiceDialog(
    ownerName: String, ownerMale: Boolean, onMaleChange: ValueCallback, onNameChange: ValueCallback,
    onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        val name = remember { mutableStateOf(ownerName) }
        ProfileSectionContent(
            ThemeSettings.LocalAppTheme.current, RoundedCornerShape(12.dp), onClose, ownerMale, onMaleChange, name, onNameChange,
        ).invoke(currentComposer, 0)
    }
}

/**
 * «Модель ИИ» (AssistantSettingsContent kind 0), as RenderAppScreen opens it (KeysDialog); its slots
 * are SettingsWriter's kinds 17–23 (AI key, folder id, provider, GigaChat id, secret and key, voice
 * engine): the card shows and sets the provider ("yandex", "free") and the voice ("ai", "builtin").
 */
@Suppress("UNUSED_PARAMETER")
fun KeysDialog(
    onClose: Callback, aiKey: String, onAiKey: ValueCallback, folderId: String, onFolderId: ValueCallback,
    provider: String, onProvider: ValueCallback, gigaId: String, onGigaId: ValueCallback, gigaSecret: String,
    onGigaSecret: ValueCallback, gigaKey: String, onGigaKey: ValueCallback, voiceEngine: String,
    onVoiceEngine: ValueCallback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        AssistantSettingsContent(
            ThemeSettings.LocalAppTheme.current, provider, voiceEngine, Action0 { onClose() }, Action1 { onProvider(it) },
            Action1 { onVoiceEngine(it) },
        ).invoke(currentComposer, 0)
    }
}

/** The station pick of «TV и радио»: keeps it as radio_station_name and stops the radio and the songs. */
@Suppress("UNUSED_PARAMETER")
class ModelSelectAction(
    private val context: Context, private val station: MutableState<String>,
    private val playing: MutableState<Boolean>, private val player: MutableState<Any?>,
    private val songFlag: MutableState<Boolean>, private val songPlayer: MutableState<Any?>,
    private val songPlaying: MutableState<Any?>, private val songSearching: MutableState<Any?>,
    private val activeItem: MutableState<ItemPair?>, kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        station.value = value as String
        savePref(context, "radio_station_name", value)
        stopPlayers(player, playing, songPlayer, songPlaying, songSearching, activeItem)
        songFlag.value = false
    }
}

/**
 * «Аудиокнига» (AudioBookScreen): the book mode switch, where the book stands (chapter, part read,
 * reading or paused), pause or continue, reset and close.
 */
@Suppress("UNUSED_PARAMETER")
fun ReaderDialog(
    enabled: Boolean, title: String, chapter: Int, hasText: Boolean, playing: Boolean, percent: Int,
    onToggle: ValueCallback, onPlay: Callback, onStop: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        AudioBookScreen(
            ThemeSettings.LocalAppTheme.current, enabled, object : fd0 { override fun i(value: Any?): Any? = onToggle(value) },
            hasText, chapter, percent, playing, title, action(onClose), action(onPlay), action(onStop),
        ).invoke(currentComposer, 0)
    }
}

private fun action(onClick: Callback): dd0 = object : dd0 { override fun a(): Any? = onClick() }

/** Turns book mode on or off (book_mode); off stops the reading, on loads the saved book. */
class ReaderToggleAction(
    private val context: Context, private val readerEnabled: MutableState<Boolean>,
    private val readerSession: MutableState<Any?>, private val chat: ChatCallbacks,
    private val readerPlaying: MutableState<Boolean>, private val readerText: MutableState<String>,
    private val readerChapter: MutableState<Int>, private val readerTitle: MutableState<String>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val on = value as Boolean
        readerEnabled.value = on
        context.getSharedPreferences("alisa_settings", 0).edit().putBoolean("book_mode", on).apply()
        if (on) {
            readerText.value = AlisaSettings.readBookText(context)
            readerChapter.value = AlisaSettings.getBookChapter(context)
            readerTitle.value = AlisaSettings.getBookTopic(context)
        } else {
            (readerSession.value as Job?)?.cancel()
            chat.stop()
            readerPlaying.value = false
        }
    }
}

/**
 * Reads the book aloud from the saved position (AppSettingsInit.startReading). Kind 0 is the main
 * screen's «Читать»; kind 1 is the card's button, which pauses while reading.
 */
class ReaderAction(
    private val readerPlaying: MutableState<Boolean>, private val readerSession: MutableState<Any?>,
    private val chat: ChatCallbacks, private val readerText: MutableState<String>,
    private val readerChapter: MutableState<Int>, private val readerTitle: MutableState<String>,
    private val readerProgress: MutableState<Int>, private val scope: CoroutineScope, private val context: Context,
    private val client: ActionDispatcher, private val readerSpeaking: MutableState<Any?>,
    private val readerQueue: MutableState<Any?>, private val statusText: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 1 && readerPlaying.value) {
            readerPlaying.value = false
            (readerSession.value as Job?)?.cancel()
            chat.stop()
            return
        }
        // startReading keeps the job in readerSession and reads from the saved character offset.
        // Its reader hands on, in this order: the book text, the client, the two reader states,
        // the character offset and the topic (ChapterReaderCoroutine, generateChapter).
        AppSettingsInit.startReading(
            readerSession as MutableState<Job?>, chat, scope, readerPlaying, readerChapter, statusText, context,
            readerText as MutableState<Int>, client, readerSpeaking as MutableState<Int>,
            readerQueue as MutableState<Float>, readerProgress, readerTitle as MutableState<Boolean>, readerProgress.value,
        )
    }
}
