package unnamed

// The effects and result handlers AppSettingsContent creates. AppSettingsContent hands its states
// on by place: the chat states it passes to DemoAskEffect, ChatResultHandler and ChatStartEffect
// stand, in order, for the states handleRecognizedText and startVoiceListening take.

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.st(): T = this as T

/**
 * The chat states in AppSettingsContent's order: inputText, messages, isListening, summaryEnabled,
 * activeRequest, isSummarizing, summaryText, memoryEnabled, streamingText, contextLimit, memoryText,
 * client, isRecalling, pendingReply, isGenerating, personaStyles, personaGreetings, personaHistories,
 * personaPrompts, attachments, personaIndex, userBio, userName, personaMemories, aiProvider.
 */
private fun askRecognized(scope: CoroutineScope, context: Context, tts: TextToSpeechManager, s: List<Any?>, text: String) =
    handleRecognizedText(
        scope, context, tts, s[0].st(), s[1].st(), s[2].st(), s[3].st(), s[4].st(), s[5].st(), s[6].st(), s[7].st(),
        s[8].st(), s[9].st(), s[10].st(), s[11].st(), s[12].st(), s[13].st(), s[14].st(), s[15].st(), s[16].st(),
        s[17].st(), s[18].st(), s[19].st(), s[20].st(), s[21].st(), s[22].st(), s[23].st(), s[24].st(), text,
    )

/** Kind 0: an empty weather city (locationName) is filled from the stored one once at start. */
@Suppress("UNUSED_PARAMETER")
fun ModelIdEffect(context: Context, city: MutableState<String>, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (city.value.isBlank()) city.value = ModelPrefs.readModelId(context)
}

/** Switching the option off clears the header and footer lines it fills. */
@Suppress("UNUSED_PARAMETER")
fun ModelPrepareEffect(
    context: Context, enabled: MutableState<Boolean>, header: MutableState<String>, footer: MutableState<String>,
    completion: Any?,
): suspend CoroutineScope.() -> Unit = {
    if (!enabled.value) {
        header.value = ""
        footer.value = ""
    }
}

/**
 * Keyed on the option and the city. The weather it would put in its second state (RenderAppScreen's
 * displayStyle) has no loader in the app (WeatherInfo), so the state stays null.
 */
@Suppress("UNUSED_PARAMETER")
fun ModelSelectEffect(
    enabled: MutableState<Boolean>, style: MutableState<Any?>, city: MutableState<String>, completion: Any?,
): suspend CoroutineScope.() -> Unit = {}

/** Runs after each recomposition; the picker state needs no work then. */
@Suppress("UNUSED_PARAMETER")
fun ImportSideEffect(picker: MutableState<Boolean>): () -> Unit = {}

/**
 * Once at start: the first commit's SpeakingStateJob keeps speaking true while the speech client has
 * speech queued (the main screen's portrait pulses with it). The voice is set by PersonaSyncEffect.
 */
@Suppress("UNUSED_PARAMETER")
fun CallbacksEffect(callbacks: ChatCallbacks, speaking: MutableState<Boolean>, completion: Any?): suspend CoroutineScope.() -> Unit = {
    SpeakingStateJob(callbacks, speaking).run(this)
}

/** The speech callbacks (kinds 12 and 13) take a value the history switch needs nothing from. */
@Suppress("UNUSED_PARAMETER")
fun StateHandler(history: MutableState<Boolean>, kind: Int): (Any?) -> Any? = { Unit }

@Suppress("UNUSED_PARAMETER")
fun StateEffectBlock(history: MutableState<Boolean>, kind: Int): () -> Any? = { Unit }

/** When the content leaves: stops speech and the running reader job. */
@Suppress("UNUSED_PARAMETER")
fun CallbacksDisposable(
    readerSession: MutableState<Any?>, callbacks: ChatCallbacks, recording: MutableState<Any?>, listening: MutableState<Any?>,
): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose {
        (readerSession.value as? Job)?.cancel()
        callbacks.stop()
    }
}

/**
 * Once at start: the first commit's VoiceSettingsCoroutine gives the speech client the selected
 * persona's voice, speed and pitch, greets the owner, asks about the event of the day when that is
 * on for the persona (then listens), and gives the input the focus.
 */
@Suppress("UNCHECKED_CAST")
fun PersonaSyncEffect(
    voiceNames: SnapshotStateMap<String, String>, context: Context, speeds: SnapshotStateMap<String, Float>,
    pitches: SnapshotStateMap<String, Float>, client: AiClient, persona: Persona, callbacks: ChatCallbacks,
    scope: CoroutineScope, onThisDay: SnapshotStateMap<String, Boolean>, flags: SnapshotStateMap<String, Boolean>,
    maleVoice: MutableState<Boolean>, ownerName: MutableState<String>, ownerMale: MutableState<Boolean>,
    inputText: MutableState<String>, autoListen: MutableState<Boolean>, focus: FocusHandle,
    syncing: MutableState<Boolean>, completion: Any?,
): suspend CoroutineScope.() -> Unit = VoiceSettingsCoroutine(
    voiceNames as aw1, context, speeds as aw1, pitches as aw1, client, persona, callbacks, scope, onThisDay as aw1,
    flags as aw1, maleVoice as i41, ownerName as i41, ownerMale as i41, inputText as i41, autoListen as i41, focus,
    syncing as i41, completion as ew?,
) as suspend CoroutineScope.() -> Unit

/** The photo, GIF or video picked for the persona in selectedId: AvatarLoadCoroutine kind 2 (AvatarPhotoStore) stores it. */
@Suppress("UNUSED_PARAMETER")
fun PersonaImportHandler(
    scope: CoroutineScope, context: Context, photos: SnapshotStateMap<String, String>, selectedId: MutableState<String>,
    picker: MutableState<Boolean>, kind: Int,
): (Any?) -> Unit = { result ->
    (result as? ActivityResult)?.data?.data?.let { uri ->
        scope.launch { AvatarPhotoStore(context, uri, photos, selectedId, picker).invokeSuspend(Unit) }
    }
}

/** Kind 9: the picture picked with the list's «Выбрать файл…» becomes the background; a cancelled pick changes nothing. */
@Suppress("UNUSED_PARAMETER")
fun ScopedImportHandler(scope: CoroutineScope, context: Context, label: MutableState<String>, kind: Int): (Any?) -> Unit = {
    (it as? ActivityResult)?.data?.data?.let { uri -> useAsBackground(scope, context, uri, label) }
}

/** The image permission answer: granted lists the recent pictures (MediaStoreLoader kind 0) in the list dialog, refused says so. */
fun ImageResultHandler(
    context: Context, scope: CoroutineScope, items: MutableState<List<*>>, showList: MutableState<Boolean>,
): (Any?) -> Unit = { granted ->
    if (granted == true) scope.launch {
        items.value = withContext(Dispatchers.IO) { MediaStoreLoader(context, null, 0).invokeSuspend(Unit) as List<*> }
        showList.value = true
    } else Toast.makeText(context, "Нет доступа к файлам", Toast.LENGTH_SHORT).show()
}

/**
 * The settings launcher's pick (launchFilePicker): BackgroundTask kind 2 keeps it as the custom splash
 * (splash_custom_path, into text) and then sets open, which shows the splash.
 */
fun ImageResultHandler(
    scope: CoroutineScope, context: Context, text: MutableState<String>, open: MutableState<Boolean>,
): (Any?) -> Unit = { result ->
    (result as? ActivityResult)?.data?.data?.let { uri ->
        scope.launch { BackgroundTask(context, uri, text, open, null, 2.toByte()).invokeSuspend(Unit) }
    }
}

/** The launching activity's `demo_ask` question is asked as if it had been heard. */
@Suppress("UNUSED_PARAMETER")
fun DemoAskEffect(
    question: String?, scope: CoroutineScope, context: Context, callbacks: ChatCallbacks, vararg states: Any?,
): suspend CoroutineScope.() -> Unit = {
    if (!question.isNullOrBlank()) askRecognized(scope, context, callbacks, states.take(25), question)
}

/** The recognizer activity's answer: its best hypothesis is handled as heard speech. */
@Suppress("UNUSED_PARAMETER")
fun ChatResultHandler(
    persona: Persona, callbacks: ChatCallbacks, listening: MutableState<Boolean>, scope: CoroutineScope,
    context: Context, vararg states: Any?,
): (Any?) -> Unit = { result ->
    listening.value = false
    val data: Intent? = (result as? ActivityResult)?.takeIf { it.resultCode == Activity.RESULT_OK }?.data
    val text = data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.firstOrNull()
    if (!text.isNullOrBlank()) askRecognized(scope, context, callbacks, states.toList(), text)
}

/**
 * Restarted when the microphone permission answer arrives (the sync launcher's handler sets the
 * flag): listening starts again, as startVoiceListening asks its caller to.
 */
fun ChatStartEffect(
    permissionGranted: MutableState<Boolean>, context: Context, launcher: RequestLauncher,
    recognizer: MutableState<Any?>, listening: MutableState<Boolean>, partialText: MutableState<String>,
    recognized: MutableState<String>, pending: MutableState<Boolean>, scope: CoroutineScope, callbacks: ChatCallbacks,
    vararg states: Any?,
): suspend CoroutineScope.() -> Unit = {
    if (permissionGranted.value) {
        permissionGranted.value = false
        val s = states.toList()
        // s: askRecognized's states without inputText (client at 10, attachments at 18), then
        // requestStartedAt (24) and the null completion.
        startVoiceListening(
            s[10].st(), callbacks, scope, launcher, recognizer.st(), listening, partialText, recognized, pending,
            s[0].st(), s[1].st(), s[2].st(), s[3].st(), s[4].st(), s[5].st(), s[6].st(), s[7].st(), s[8].st(),
            s[9].st(), s[11].st(), s[12].st(), s[13].st(), s[19].st(), s[20].st(), s[21].st(), s[23].st(),
            s[24].st(), s[18].st(), s[14].st(), s[15].st(), s[16].st(), s[17].st(), s[22].st(), context,
        )
    }
}

/** Kind 4: when the session stops, its pending start is dropped. */
@Suppress("UNUSED_PARAMETER")
fun ResetEffect(
    active: MutableState<Boolean>, pendingStart: MutableState<Boolean>, startQueue: MutableState<Any?>,
    startCount: MutableState<String>, completion: Any?, kind: Int,
): suspend CoroutineScope.() -> Unit = {
    if (!active.value) pendingStart.value = false
}
