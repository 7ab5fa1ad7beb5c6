package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The model and voice choice (AssistantSettingsContent kind 0) and the audiobook card
// (AudioBookScreen) with their actions.

/**
 * «Модель ИИ» (AssistantSettingsContent kind 0): YandexGPT, GigaChat (not offered) or the TV
 * assistant ("yandex", "free"), and the voice: the AI voice or the TV's own ("ai", "builtin").
 * voice and onVoiceChange come in the url slots.
 */
@Suppress("UNUSED_PARAMETER")
fun ModelDialog(
    voice: String, model: String, modelOn: Boolean, onVoiceChange: ValueCallback, onModelSelect: ValueCallback,
    onModelOptionChange: ValueCallback, onFetch: Callback, onUrlReset: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    PanelDialog("Модель ИИ", onClose) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton(if (model == "yandex") "● YandexGPT" else "YandexGPT", { onModelSelect("yandex") })
            Button(onClick = {}, enabled = false) { Text("GigaChat · нет") }
            ToolButton(if (model == "free") "● Ассистент ТВ" else "Ассистент ТВ", { onModelSelect("free") })
        }
        Text(
            when (model) {
                "gigachat" -> "GigaChat недоступен — выберите другую модель"
                "free" -> "Сейчас: бесплатный ассистент телевизора"
                else -> "Сейчас: YandexGPT"
            }
        )
        Text("Голос")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton(if (voice == "ai") "● Голос ИИ" else "Голос ИИ", { onVoiceChange("ai") })
            ToolButton(if (voice == "builtin") "● Голос ассистента" else "Голос ассистента", { onVoiceChange("builtin") })
        }
        Text(
            if (voice == "builtin") "Сейчас: встроенный голос телевизора — без интернета"
            else "Сейчас: голос ИИ (нейросетевой, как у Алисы)"
        )
        Text("Модель и ключи уже настроены в программе. Выберите, какая модель используется для ответов.")
        ToolButton("Закрыть", onClose)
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
    PanelDialog("Кто тут главный (Ваше имя)", onClose) {
        Text("Собеседники будут обращаться к Вам по имени")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton(if (ownerMale) "● Мужчина" else "Мужчина", { onMaleChange(true) })
            ToolButton(if (!ownerMale) "● Женщина" else "Женщина", { onMaleChange(false) })
        }
        Text("Имя")
        OutlinedTextField(ownerName, { onNameChange(it) }, singleLine = true)
        Text(
            if (ownerName.isBlank()) "Имя не задано — приветствие будет без имени"
            else "Приветствие: «…, " + ownerName.trim() + "»"
        )
        ToolButton("Закрыть", onClose)
    }
}

/** Stores the chosen model as ai_provider and stops a running chat or conversation. */
@Suppress("UNUSED_PARAMETER")
class ModelSelectAction(
    private val context: Context, private val modelName: MutableState<String>,
    private val chatActive: MutableState<Boolean>, private val recording: MutableState<Any?>,
    private val voiceActive: MutableState<Boolean>, private val listening: MutableState<Any?>,
    private val processing: MutableState<Any?>, private val speaking: MutableState<Any?>,
    activeItem: MutableState<ItemPair?>, kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val model = value as String
        modelName.value = model
        context.getSharedPreferences("alisa_settings", 0).edit().putString("ai_provider", model).apply()
        for (job in listOf(recording, listening, processing, speaking)) {
            (job.value as? Job)?.cancel()
            job.value = null
        }
        chatActive.value = false
        voiceActive.value = false
    }
}

/**
 * «Аудиокнига»: the book mode switch, where the book stands (chapter, part read, reading or
 * paused), pause or continue, reset and close.
 */
@Suppress("UNUSED_PARAMETER")
fun ReaderDialog(
    enabled: Boolean, title: String, chapter: Int, hasText: Boolean, playing: Boolean, percent: Int,
    onToggle: ValueCallback, onPlay: Callback, onStop: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    PanelDialog("Аудиокнига", onClose) {
        Text("Просьба «почитай книгу» превращается в чтение главами")
        ChoiceRow("Режим «Аудиокнига»", listOf(true to "Да", false to "Нет"), enabled, onToggle)
        if (hasText) {
            if (title.isNotEmpty()) Text(title)
            Text("Глава $chapter · прочитано $percent%" + if (playing) " · читаю" else " · пауза")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ToolButton(if (playing) "Пауза" else "Продолжить", onPlay)
                ToolButton("Сбросить книгу", onStop)
            }
        } else {
            Text("Книги пока нет: скажите «почитай книгу про …»")
        }
        ToolButton("Закрыть", onClose)
    }
}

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
