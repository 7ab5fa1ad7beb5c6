package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.speech.SpeechRecognizer
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Settings and assistant helpers: volume reset, book progress,
// speech recognition, playback control and chat error text.
// Members used here and declared elsewhere in the class:
// fun setDarkThemeEnabled(state: MutableState<Boolean>, enabled: Boolean)
// fun getProgressPercent(state: MutableState<Int>): Int
// fun isAssistantActive(state: MutableState<Boolean>): Boolean
// fun pausePlayback(playbackState: MutableState<Any?>, tts: TextToSpeechManager, mediaState: MutableState<Any?>, bookText: MutableState<String>, bookChapter: MutableState<Int>, audioState: MutableState<Any?>)

fun Context.resetVolumeLevels(
    musicVolume: MutableState<Float>,
    speechVolume: MutableState<Float>,
    effectVolume: MutableState<Float>
) {
    musicVolume.value = 0f
    speechVolume.value = 0f
    effectVolume.value = 0f
    // Passes the just-zeroed values, so resetVolumes always receives 0f for all three.
    resetVolumes(musicVolume.value, speechVolume.value, effectVolume.value)
}

fun Context.saveBookProgress(
    bookText: MutableState<String>,
    bookPosition: MutableState<Int>,
    bookChapter: MutableState<Int>,
    bookTopic: MutableState<String>
) {
    // A failed file write is ignored, and the preferences below are still written.
    runCatching { File(filesDir, "book.txt").writeText(bookText.value) }
    getSharedPreferences("alisa_settings", Context.MODE_PRIVATE).edit().putInt("book_pos", bookPosition.value).apply()
    // Stores getProgressPercent of the chapter state, not the raw chapter value.
    getSharedPreferences("alisa_settings", Context.MODE_PRIVATE).edit().putInt("book_chapter", getProgressPercent(bookChapter)).apply()
    getSharedPreferences("alisa_settings", Context.MODE_PRIVATE).edit().putString("book_topic", bookTopic.value).apply()
}

fun handleRecognizedText(
    scope: CoroutineScope,
    context: Context,
    tts: TextToSpeechManager,
    textState: MutableState<String>,
    greetingEnabled: MutableState<Boolean>,
    confirmEnabled: MutableState<Boolean>,
    bookEnabled: MutableState<Boolean>,
    playbackState: MutableState<Any?>,
    mediaState: MutableState<Any?>,
    bookText: MutableState<String>,
    bookChapter: MutableState<Int>,
    audioState: MutableState<Any?>,
    bookPosition: MutableState<Int>,
    bookTopic: MutableState<String>,
    chatApi: ChatClient,
    historyState: MutableState<Any?>,
    replyState: MutableState<String>,
    assistantActive: MutableState<Boolean>,
    enabledMap: MutableMap<Any, Any>,
    profileMap: MutableMap<Any, Any>,
    nameMap: MutableMap<Any, Any>,
    addressMap: MutableMap<Any, Any>,
    chatHistory: ChatHistory,
    voiceState: MutableState<Any?>,
    sessionState: MutableState<Any?>,
    contentState: MutableState<Any?>,
    settingsMap: MutableMap<Any, Any>,
    retryState: MutableState<Any?>,
    text: String
) {
    // Set before any branch so the recognized text is shown even when a branch returns early.
    textState.value = text
    if (greetingEnabled.value) {
        // Greeting words standing as separate words
        val pattern = Pattern.compile("(^|[^\u0430-\u044f\u0451])(\u043f\u0440\u0438\u0432\u0435\u0442|\u043f\u0440\u0435\u0432\u0435\u0434|\u043f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044e|\u0437\u0434\u0440\u0430\u0432\u0441\u0442\u0432\u0443\u0439|\u0437\u0434\u0440\u0430\u0432\u0441\u0442\u0432\u0443\u0439\u0442\u0435|\u0437\u0434\u043e\u0440\u043e\u0432\u043e|\u0445\u0430\u0439|\u0441\u0430\u043b\u044e\u0442|\u0434\u043e\u0431\u0440\u043e\u0435 \u0443\u0442\u0440\u043e|\u0434\u043e\u0431\u0440\u044b\u0439 \u0434\u0435\u043d\u044c|\u0434\u043e\u0431\u0440\u044b\u0439 \u0432\u0435\u0447\u0435\u0440|\u0434\u043e\u0431\u0440\u043e\u0433\u043e \u0434\u043d\u044f)(\$|[^\u0430-\u044f\u0451])")
        // The text is lowercased because the pattern literals are lowercase. A match records the
        // phrase but does not return, so the later checks still run.
        if (pattern.matcher(text.lowercase()).find()) {
            addUserPhrase("S:1")
        }
    }
    if (confirmEnabled.value) {
        // Agreement words standing as separate words
        val pattern = Pattern.compile("(^|[^\u0430-\u044f\u0451])(\u0434\u0430|\u0434\u0430\u0432\u0430\u0439|\u0440\u0430\u0441\u0441\u043a\u0430\u0436\u0438|\u0440\u0430\u0441\u0441\u043a\u0430\u0437\u044b\u0432\u0430\u0439|\u043a\u043e\u043d\u0435\u0447\u043d\u043e|\u0430\u0433\u0430|\u0445\u043e\u0447\u0443|\u043d\u0443)(\$|[^\u0430-\u044f\u0451])")
        if (pattern.matcher(text.lowercase()).find()) {
            // The flag is cleared synchronously before the launch, so a later call skips this
            // branch even while the coroutine is still running.
            confirmEnabled.value = false
            scope.launch {
                if (!canAssistantSpeak(context)) {
                    replyState.value = ""
                    return@launch
                }
                if (isAiKeysBroken(context, chatApi.provider)) {
                    replyState.value = AppCoreDataP.confirmCallsModel
                    tts.speak(AppCoreDataP.confirmCallsModelVoice)
                    return@launch
                }
                if (isAudioPlaying(mediaState)) {
                    tts.speak(AppCoreDataP10.confirmBookPause)
                    pausePlayback(playbackState, tts, mediaState, bookText, bookChapter, audioState)
                    return@launch
                }
                if (bookText.value.isBlank()) {
                    tts.speak(AppCoreDataD10.confirmBookWriting.random())
                }
                val snapshot = bookText.value
                // toMutableMap gives a fresh copy, so the shared menuConfirm map is never changed.
                // Paragraph i is stored under key i and replaces any menu entry with that key. The
                // size therefore counts menu entries plus paragraphs.
                val next = AppCoreDataC10.menuConfirm.toMutableMap()
                // Paragraphs are split on blank lines (a newline, optional whitespace, then a
                // newline), and blank pieces are dropped. For example, "a\n\nb\n \nc" gives 3
                // items.
                snapshot.split(Regex("\\n\\s*\\n")).filter { it.isNotBlank() }.forEachIndexed { index, item ->
                    next[index] = item
                }
                bookChapter.value = next.size
                audioState.value = null
            }
            // Returns only when the agreement pattern matched. The book and chat branches then
            // never see this text.
            return
        }
    }
    if (bookEnabled.value) {
        // Triggers are plain substrings, not whole words like the patterns above, so any word
        // containing a stem matches.
        val lower = text.lowercase()
        val bookTriggers = listOf(
            "\u043a\u043d\u0438\u0433",
            "\u0438\u0441\u0442\u043e\u0440\u0438",
            "\u0441\u043a\u0430\u0437\u043a",
            "\u043f\u043e\u0447\u0438\u0442\u0430\u0439",
            "\u0440\u043e\u043c\u0430\u043d",
            "\u043f\u043e\u0432\u0435\u0441\u0442\u044c"
        )
        if (bookTriggers.any { lower.contains(it) }) {
            pausePlayback(playbackState, tts, mediaState, bookText, bookChapter, audioState)
            bookText.value = ""
            bookPosition.value = 0
            bookChapter.value = 0
            bookTopic.value = text
            // Saved once with the reset values, so stored progress is already cleared if the
            // request below fails.
            context.saveBookProgress(bookText, bookPosition, bookChapter, bookTopic)
            scope.launch {
                runCatching {
                    // useCache is false, so asking for the same topic again fetches a new text.
                    val reply = chatApi.fetchAnswerWithCache(
                        question = bookTopic.value,
                        sessionId = AppCoreName.assistantSession,
                        instruction = AppCoreName.assistantInstruction,
                        historyKey = AppCoreName.mainCacheKey,
                        userProfile = "",
                        useCache = false
                    )
                    bookText.value = reply.answer
                    context.saveBookProgress(bookText, bookPosition, bookChapter, bookTopic)
                    replyState.value = ""
                    tts.speak(reply.answer)
                }.onFailure { error ->
                    replyState.value = describeChatError(if (error is Exception) error else Exception(error), chatApi.provider)
                }
            }
            return
        }
    }
    // Requests stop once usedTokens reaches 20000. The message is always shown but spoken only
    // when isAssistantActive is false. toggleAssistant stops all speech when that flag turns on.
    if (context.usedTokens() >= 20000) {
        replyState.value = "\u041b\u0438\u043c\u0438\u0442 \u043d\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f \u2014 20 000 \u0442\u043e\u043a\u0435\u043d\u043e\u0432 \u2014 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f. \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u043c \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u0443\u043d\u043e\u0447\u0438."
        if (!isAssistantActive(assistantActive)) {
            tts.speak("\u041b\u0438\u043c\u0438\u0442 \u043d\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f \u2014 20 000 \u0442\u043e\u043a\u0435\u043d\u043e\u0432 \u2014 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f. \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u043c \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u0443\u043d\u043e\u0447\u0438.")
        }
        return
    }
    // This placeholder is overwritten on every exit path of the coroutine: empty, key message,
    // answer, no-answer text or error text.
    replyState.value = "\u0414\u0443\u043c\u0430\u044e\u2026"
    scope.launch {
        if (!canAssistantSpeak(context)) {
            replyState.value = ""
            return@launch
        }
        if (isAiKeysBroken(context, chatApi.provider)) {
            replyState.value = AppCoreDataP.confirmCallsModel
            if (!isAssistantActive(assistantActive)) {
                tts.speak(AppCoreDataP.confirmCallsModelVoice)
            }
            return@launch
        }
        runCatching {
            val userProfile = PromptBuilder.getUserProfile(enabledMap, profileMap, nameMap, addressMap, context)
            val glossary = chatHistory.formatDictionaryForPrompt(text)
            // The glossary is joined with a blank line only when non-empty, so an empty glossary
            // adds no separator.
            val profileBlock = if (glossary.isEmpty()) userProfile else listOf(userProfile, glossary).joinToString("\n\n")
            val reply = chatApi.fetchAnswerWithCache(
                question = text,
                sessionId = AppCoreName.assistantSession,
                instruction = AppCoreName.assistantInstruction,
                historyKey = AppCoreName.mainCacheKey,
                userProfile = profileBlock,
                useCache = true
            )
            // If recording usage throws, the error goes to onFailure and no answer is shown.
            context.recordUsage(reply.inputTokens, reply.outputTokens)
            context.recordDailyTokens(reply.inputTokens, reply.outputTokens)
            sessionState.value = reply.sessionId
            if (text.isNotBlank()) {
                contentState.value = null
            }
            val assistant = reply.answer
            settingsMap["V"] = assistant
            // A blank answer shows noAnswerText but is never spoken.
            replyState.value = assistant.ifBlank { AppCoreName.noAnswerText }
            if (assistant.isNotBlank() && !isAssistantActive(assistantActive)) {
                tts.speak(assistant)
            }
        }.onFailure { error ->
            if (error is AppKeysBrokenException) {
                // The original text and retryState are passed on so the request can be repeated
                // once the key is handled.
                handleBrokenAppKey(context, replyState, tts, retryState, text, assistantActive)
            } else {
                // runCatching catches any Throwable, while describeChatError takes an Exception,
                // so other throwables are wrapped.
                replyState.value = describeChatError(if (error is Exception) error else Exception(error), chatApi.provider)
            }
        }
    }
}

fun buildRecognizerIntent(): Intent {
    // These strings equal the RecognizerIntent constants: ACTION_RECOGNIZE_SPEECH,
    // EXTRA_LANGUAGE_MODEL with LANGUAGE_MODEL_FREE_FORM, EXTRA_LANGUAGE, EXTRA_PARTIAL_RESULTS
    // and EXTRA_MAX_RESULTS.
    val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
    intent.putExtra("android.speech.extra.LANGUAGE", "ru-RU")
    intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true)
    // Only the top hypothesis is requested.
    intent.putExtra("android.speech.extra.MAX_RESULTS", 1)
    return intent
}

// Waits up to 4 seconds for speech to start, then until it ends or the timeout passes.
suspend fun awaitSpeechPause(tts: TextToSpeechManager, timeoutMs: Long) {
    val start = System.currentTimeMillis()
    // Both loops measure from the same start, so timeoutMs caps the whole wait, including up to 4
    // s spent waiting for speech to begin. With timeoutMs = 10000 and speech starting after 1 s,
    // the second loop runs at most 9 s more. If timeoutMs is under 4000, the second loop may not
    // run at all.
    while (tts.pendingCount <= 0 && System.currentTimeMillis() - start < 4_000L) delay(50)
    while (tts.pendingCount > 0 && System.currentTimeMillis() - start < timeoutMs) delay(80)
}

fun startVoiceListening(
    chatApi: ChatClient,
    tts: TextToSpeechManager,
    scope: CoroutineScope,
    intentLauncher: IntentLauncher,
    recognizerState: MutableState<SpeechRecognizer?>,
    listeningState: MutableState<Boolean>,
    partialText: MutableState<String>,
    recognizedState: MutableState<String>,
    isPending: MutableState<Boolean>,
    startedState: MutableState<Any?>,
    sessionState: MutableState<Any?>,
    timeoutState: MutableState<Any?>,
    restartState: MutableState<Any?>,
    silenceState: MutableState<Any?>,
    levelState: MutableState<Any?>,
    volumeState: MutableState<Any?>,
    queueState: MutableState<Any?>,
    busyState: MutableState<Any?>,
    doneState: MutableState<Any?>,
    activeState: MutableState<Any?>,
    pauseState: MutableState<Any?>,
    waitState: MutableState<Any?>,
    deviceState: MutableState<Any?>,
    modeState: MutableState<Any?>,
    phaseState: MutableState<Any?>,
    cacheState: MutableState<Any?>,
    lastStartMillis: MutableState<Long>,
    chatHistory: ChatHistory,
    enabledMap: MutableMap<Any, Any>,
    profileMap: MutableMap<Any, Any>,
    nameMap: MutableMap<Any, Any>,
    addressMap: MutableMap<Any, Any>,
    settingsMap: MutableMap<Any, Any>,
    context: Context
) {
    // Without the permission, listeningState is cleared and a request is made. The caller has to
    // start listening again after it is granted.
    if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        setDarkThemeEnabled(listeningState, false)
        intentLauncher.requestPermission(Manifest.permission.RECORD_AUDIO)
        return
    }
    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
        setDarkThemeEnabled(listeningState, false)
        Toast.makeText(
            context,
            "\u0420\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u0435 \u0440\u0435\u0447\u0438 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e",
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    // The recognizer is reused across calls. The listener is attached only at creation, so it
    // keeps the states passed on the first call.
    val recognizer = recognizerState.value ?: SpeechRecognizer.createSpeechRecognizer(context).also { instance ->
        instance.setRecognitionListener(SpeechResultListener(listeningState, partialText, recognizedState, isPending, scope, context, tts, startedState, sessionState, timeoutState, restartState, silenceState, levelState, volumeState, queueState, busyState, doneState, chatApi, activeState, pauseState, waitState, enabledMap, profileMap, nameMap, addressMap, chatHistory, deviceState, modeState, phaseState, settingsMap, cacheState, lastStartMillis, recognizerState))
        recognizerState.value = instance
    }
    isPending.value = false
    recognizedState.value = ""
    // Reset before startListening so listener callbacks start from a cleared result and a fresh
    // start time.
    lastStartMillis.value = System.currentTimeMillis()
    runCatching { recognizer.startListening(buildRecognizerIntent()) }.onFailure {
        setDarkThemeEnabled(listeningState, false)
    }
    setDarkThemeEnabled(listeningState, true)
    Log.d("DrugGPT6", "autolisten: \u0441\u043b\u0443\u0448\u0430\u044e \u0447\u0435\u0440\u0435\u0437 SpeechRecognizer")
}

fun stopAndReleasePlayer(player: MutableState<MediaPlayer?>, playing: MutableState<Boolean>) {
    // stop and release are guarded separately, so a stop that throws in the player's current state
    // still lets release run.
    runCatching { player.value?.stop() }
    runCatching { player.value?.release() }
    // Nulled so a released player is never reused.
    player.value = null
    playing.value = false
}

fun stopPlayerAndReset(player: MutableState<MediaPlayer?>, playing: MutableState<Boolean>, started: MutableState<Boolean>) {
    runCatching { player.value?.stop() }
    runCatching { player.value?.release() }
    player.value = null
    playing.value = false
    started.value = false
}

fun stopRecognition(
    stopRequested: MutableState<Boolean>,
    listening: MutableState<Boolean>,
    recognizerState: MutableState<SpeechRecognizer?>,
    partialText: MutableState<String>,
    cancel: Boolean
) {
    // stopRequested is set before stopping, so it is already true when the recognizer reports the
    // stop.
    stopRequested.value = true
    listening.value = false
    runCatching { recognizerState.value?.stopListening() }
    // stopListening alone lets the recognizer still deliver a final result. cancel discards it,
    // and the partial text goes with it.
    if (cancel) {
        runCatching { recognizerState.value?.cancel() }
        partialText.value = ""
    }
}

fun toggleAssistant(
    tts: TextToSpeechManager,
    assistantActive: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer?>,
    mediaPlaying: MutableState<Boolean>,
    voicePlayer: MutableState<MediaPlayer?>,
    voicePlaying: MutableState<Boolean>,
    voiceStarted: MutableState<Boolean>,
    speakingState: MutableState<Boolean>,
    greetingText: MutableState<String?>
) {
    // Turning the flag on silences everything: speech, queued phrases and both players. Turning it
    // off speaks greetingText, or the fallback when that is null.
    assistantActive.value = !isAssistantActive(assistantActive)
    if (assistantActive.value) {
        tts.stop()
        clearUserPhrases()
        stopAndReleasePlayer(mediaPlayer, mediaPlaying)
        stopPlayerAndReset(voicePlayer, voicePlaying, voiceStarted)
        clearFlag(speakingState)
    } else {
        tts.speak((greetingText.value ?: "\u041f\u0440\u0438\u0432\u0435\u0442! \u041a\u0430\u043a \u0434\u0435\u043b\u0430?"))
    }
}

fun togglePlayback(
    scope: CoroutineScope,
    endpointState: MutableState<ApiEndpoint?>,
    runningState: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer?>,
    mediaPlaying: MutableState<Boolean>,
    speakingState: MutableState<Boolean>,
    voicePlayer: MutableState<MediaPlayer?>,
    voicePlaying: MutableState<Boolean>,
    voiceStarted: MutableState<Boolean>,
    context: Context,
    platform: MutableState<Any?>,
    target: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    busyState: MutableState<Any?>,
    countState: MutableState<Any?>,
    songState: MutableState<Any?>
) {
    // A second press while an endpoint is set only clears it.
    if (endpointState.value != null) {
        endpointState.value = null
        return
    }
    // Guards against starting a second lookup while one is in flight.
    if (runningState.value) return
    stopAndReleasePlayer(mediaPlayer, mediaPlaying)
    clearFlag(speakingState)
    stopPlayerAndReset(voicePlayer, voicePlaying, voiceStarted)
    // Set before the launch and cleared in finally, so a throwing find still releases the guard.
    runningState.value = true
    scope.launch {
        try {
            endpointState.value = ApiEndpoint.find(context, platform.value, target.value, loadingState, busyState, countState, songState)
        } finally {
            runningState.value = false
        }
    }
}

// Builds a user-facing message for a failed chat request.
fun describeChatError(error: Exception, provider: String): String {
    // Any provider other than the two listed gets the last name.
    val serviceName = when (provider) {
        "gigachat" -> "GigaChat"
        "free" -> "\u0410\u0441\u0441\u0438\u0441\u0442\u0435\u043d\u0442 \u0422\u0412"
        else -> "YandexGPT"
    }
    val message = error.message?.lowercase() ?: ""
    // 0 means the error carries no HTTP status.
    val statusCode = when (error) {
        is ChatHttpException -> error.statusCode
        is ChatServiceException -> error.statusCode
        else -> 0
    }
    // Order matters. 401 and 403 get the final message, 429 gets its own, and any other positive
    // status gets a message with the code. With no status, only timeouts (by type or by "timeout"
    // in the lowercased message) get the timeout message, and everything else gets the connection
    // message.
    if (statusCode != 401 && statusCode != 403) {
        if (statusCode == 429) {
            return serviceName + " \u0437\u0430\u043d\u044f\u0442 (\u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432). \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0447\u0443\u0442\u044c \u043f\u043e\u0437\u0436\u0435."
        }
        if (statusCode > 0) {
            return serviceName + " \u043e\u0442\u0432\u0435\u0442\u0438\u043b \u043e\u0448\u0438\u0431\u043a\u043e\u0439 " + statusCode +
                ". \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0437\u0430\u043f\u0440\u043e\u0441 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043b\u0438\u043d\u043d\u044b\u0439 \u2014 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043f\u0440\u043e\u0441\u0438\u0442\u044c \u043f\u043e\u043a\u043e\u0440\u043e\u0447\u0435, \u0430 \u043f\u043e\u0442\u043e\u043c \u0441\u043a\u0430\u0437\u0430\u0442\u044c \u00ab\u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0439\u00bb."
        }
        if (error !is SocketTimeoutException && error !is InterruptedIOException && !message.contains("timeout")) {
            // Falls back to the class name when the exception has no message.
            val detail = error.message ?: error.javaClass.simpleName
            return "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438 \u0441 " + serviceName + ": " + detail +
                ". \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437."
        }
        return serviceName + " \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043e\u043b\u0433\u043e \u0434\u0443\u043c\u0430\u043b \u0438 \u043e\u0431\u043e\u0440\u0432\u0430\u043b \u0441\u0432\u044f\u0437\u044c. \u0421\u043a\u0430\u0436\u0438\u0442\u0435 \u00ab\u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0439\u00bb, \u0438 \u0441\u043e\u0431\u0435\u0441\u0435\u0434\u043d\u0438\u043a \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u0442 \u043e\u0442\u0432\u0435\u0442."
    }
    return serviceName + " \u043e\u0442\u043a\u043b\u043e\u043d\u0438\u043b \u043a\u043b\u044e\u0447 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 (\u043e\u0448\u0438\u0431\u043a\u0430 " + statusCode +
        "). \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043a\u043b\u044e\u0447\u0438 \u043c\u043e\u0434\u0435\u043b\u0438 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445."
}

fun clearFlag(state: MutableState<Boolean>) {
    state.value = false
}

// Formats milliseconds as minutes:seconds.
fun formatPlaybackTime(positionMs: Int): String {
    // Integer division truncates, and negatives clamp to 0. For example, 125999 ms gives "2:05".
    // Minutes are not wrapped into hours, so 3600000 ms gives "60:00".
    var seconds = positionMs / 1000
    if (seconds < 0) {
        seconds = 0
    }
    return String.format("%d:%02d", seconds / 60, seconds % 60)
}
