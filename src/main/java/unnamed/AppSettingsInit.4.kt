package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This file holds part of the AppSettingsInit object: the chapter reader start,
// the next-chapter generator, the persona voice setup and the video search.
// Members used here but declared in other parts of the object:
//   fun getProgressPercent(progress: MutableState<Int>): Int
//   fun isVoiceOverridden(state: MutableState<Boolean>): Boolean
//   fun getBooleanOrDefault(cache: AvatarCache<String, Boolean>, key: String): Boolean
//   fun saveBookProgress(context: Context, text: MutableState<String>, position: MutableState<Int>, progress: MutableState<Int>, topic: MutableState<String>)
object AppSettingsInit {

    fun startReading(
        readingJob: MutableState<Job?>,
        tts: TextToSpeechManager,
        scope: CoroutineScope,
        isReading: MutableState<Boolean>,
        chapterReader: MutableState<Int>,
        statusText: MutableState<String>,
        context: Context,
        progressPercent: MutableState<Int>,
        chatClient: ChatClient,
        overlaySecondsLeft: MutableState<Int>,
        speed: MutableState<Float>,
        floatIndex: MutableState<Int>,
        floatVisible: MutableState<Boolean>,
        from: Int
    ) {
        // The earlier job and speech are stopped first so an old reader does not keep speaking
        // alongside the new one. The new job is stored so the next call can cancel it.
        readingJob.value?.cancel()
        tts.stop()
        isReading.value = true
        statusText.value = "Читаю главу ${getProgressPercent(chapterReader)}"
        readingJob.value = scope.launch {
            chapterReader2(from, tts, context, progressPercent, isReading, chatClient, statusText, chapterReader, overlaySecondsLeft, speed, floatIndex, floatVisible)
        }
    }

    fun applyPersona2(
        context: Context,
        voiceCache2: AvatarCache<String, String>,
        tts: TextToSpeechManager,
        voiceSpeedCache: AvatarCache<String, Float>,
        voicePitchCache: AvatarCache<String, Float>,
        selectedPortraitRes: MutableState<Int>,
        maleVoiceCache: AvatarCache<String, Boolean>,
        maleVoice: MutableState<Boolean>,
        voiceEngine: MutableState<String>,
        voiceOverridden: MutableState<Boolean>,
        personaName: MutableState<String>,
        isBuddy: MutableState<Boolean>,
        greeting: MutableState<String>,
        persona: Persona2?,
        greet: Boolean
    ) {
        // A null persona leaves every state, preference and TTS setting unchanged.
        if (persona == null) return
        selectedPortraitRes.value = persona.portraitRes
        val greetings = context.getSharedPreferences("alisa_settings", 0).edit().putString("selected_persona_id", persona.id).putInt("selected_portrait_res", persona.portraitRes)
        greetings.apply()
        val isMale = getBooleanOrDefault(maleVoiceCache, persona.id)
        maleVoice.value = isMale
        context.getSharedPreferences("alisa_settings", 0).edit().putBoolean("male_voice", isMale).apply()
        val voices = if (isMale) PersonaSettings.maleNames else PersonaSettings.femaleNames
        // A cached voice is kept only if it is in the list for the current gender. For example, a
        // female voice cached for a persona now marked male falls back to the male default.
        val voiceName = voiceCache2.get(persona.id)?.takeIf { v -> v in voices.map { voice -> voice.name } } ?: PersonaSettings.defaultVoice(isMale)
        // The chosen voice is written back to both the cache and the preferences, so a replaced
        // voice stays replaced on later calls.
        voiceCache2.put(persona.id, voiceName)
        PersonaSettings.setTtsVoice(context, persona.id, voiceName)
        tts.setVoice(voiceName)
        Log.i("PersonaVoice", "характер=${persona.id} муж=$isMale голос=$voiceName режим=${if (voiceEngine.value == "builtin") "встроенный" else "ИИ"}")
        tts.setSpeechRate(voiceSpeedCache.get(persona.id) ?: PersonaSettings.defaultSpeed(isMale))
        // Without a cached pitch, male personas default to 0.95 and the others to 1.0.
        tts.setPitch(voicePitchCache.get(persona.id) ?: if (isMale) 0.95f else 1.0f)
        // The greeting is built and spoken only when requested and the voice is not overridden.
        if (greet && !isVoiceOverridden(voiceOverridden)) {
            val text = PersonaSettings.buildGreeting(personaName.value, isMale, isBuddy.value)
            greeting.value = text
            tts.speak(text)
        }
    }

    suspend fun generateChapter(
        context: Context,
        chatClient: ChatClient,
        statusText: MutableState<String>,
        progressPercent: MutableState<Int>,
        bookText: MutableState<String>,
        topic: MutableState<String>,
        isGenerating: MutableState<Boolean>,
        currentPositionPercent: MutableState<Int>,
        coverLatestText: MutableState<String>
    ): Boolean {
        // This check comes before any state changes. At 19500 or more daily tokens nothing is
        // generated and isGenerating is left untouched.
        if (DeviceMemory.getDailyTokensUsed(context) >= 19500) {
            statusText.value = "Дневной лимит токенов закончился"
            return false
        }
        val nextChapter = getProgressPercent(progressPercent) + 1
        // Only the last 900 characters of the book go into the prompt, so its size stays bounded
        // however long the book grows.
        val recent = bookText.value.takeLast(900)
        val prompt = if (bookText.value.isBlank()) "Тема книги: ${topic.value}. Напиши первую главу." else "Так закончилась предыдущая глава:\n…$recent\n\nНапиши следующую главу, продолжая сюжет."
        val system = "Ты — рассказчик аудиокниги. Пиши увлекательную прозу на русском, от третьего лица,\n" + "крупными абзацами, без списков, заголовков, markdown и ремарок. Глава — 1200–1800 слов.\n" + "Держи единый сюжет и героев, заканчивай главу на интересном месте, чтобы хотелось слушать дальше."
        val result = StringBuilder()
        isGenerating.value = true
        statusText.value = "Пишу главу $nextChapter…"
        try {
            chatClient.send(messages = listOf(ChatMessage2("user", prompt)), system = system, temperature = 0.85, maxTokens = 3000).collect { token -> result.append(token) }
        } catch (e: Exception) {
            // On failure the book text and chapter counter stay unchanged; only the flag and the
            // status are reset.
            isGenerating.value = false
            statusText.value = "Не удалось получить главу"
            return false
        }
        val finalText = result.toString().trim()
        isGenerating.value = false
        // An empty or whitespace-only reply does not advance the chapter counter or touch the
        // saved book.
        if (finalText.isBlank()) { statusText.value = "Модель вернула пустую главу"; return false }
        // The counter and text are updated before saving so the stored progress already includes
        // the new chapter.
        progressPercent.value = nextChapter
        // Chapters are joined with a blank line, and the first chapter is stored without a leading
        // separator.
        bookText.value = if (bookText.value.isBlank()) finalText else "${bookText.value}\n\n$finalText"
        saveBookProgress(context, bookText, currentPositionPercent, progressPercent, topic)
        coverLatestText.value = "Глава $nextChapter. ${finalText.take(600).trim()}…"
        return true
    }

    suspend fun findVideo(
        context: Context,
        videoSource: MutableState<String>,
        query: MutableState<String>,
        minDuration: MutableState<Int>,
        videoFilterRu: MutableState<Boolean>,
        preferPopular: MutableState<Boolean>,
        attempts: Int
    ): SearchResult2 {
        // This is returned as is when attempts is zero or negative, because repeat then runs no
        // iterations.
        var result: SearchResult2 = ErrorState2("Не удалось найти видео")
        repeat(attempts) { attempt ->
            val attemptResult: SearchResult2 = when (videoSource.value) {
                "youtube" -> {
                    // State values are read here, before the switch to Dispatchers.IO, and only
                    // plain values are passed to the background call.
                    val queryText = query.value
                    val packageName = context.packageName
                    // SHA-1 of the first signing certificate as lowercase hex, empty when unavailable
                    val fingerprint: String = runCatching {
                        val pm = context.getPackageManager()
                        val packageInfo = pm.getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES)
                        val signingInfo = packageInfo.signingInfo
                        val signatures = signingInfo?.apkContentsSigners
                        if (signatures == null) return@runCatching ""
                        val signature = if (signatures.isEmpty()) null else signatures[0]
                        if (signature == null) return@runCatching ""
                        val bytes = signature.toByteArray()
                        if (bytes == null) return@runCatching ""
                        val messageDigest = MessageDigest.getInstance("SHA-1")
                        val digest = messageDigest.digest(bytes)
                        digest.joinToString("") { byte -> String.format("%02x", byte) }
                    }.getOrDefault("")
                    withContext(Dispatchers.IO) {
                        backgroundTask(queryText, packageName, fingerprint)
                    }
                }
                "rutube" -> {
                    val duration = minDuration.value
                    withContext(Dispatchers.IO) {
                        rutubeSearch(duration)
                    }
                }
                else -> {
                    val filterRu = videoFilterRu.value
                    val popular = preferPopular.value
                    val duration = minDuration.value
                    val archiveItem = withContext(Dispatchers.IO) {
                        archiveMovieFinder(
                            filterRu,
                            popular,
                            duration
                        )
                    }
                    if (archiveItem != null) FoundResult(archiveItem.first, archiveItem.second) else ErrorState2("Не удалось найти видео")
                }
            }
            // A found result ends the search at once. Otherwise the latest failure replaces the
            // previous one, so the caller gets the last attempt's error.
            if (attemptResult is FoundResult) return attemptResult
            result = attemptResult
            // Pause 600 ms only between attempts, not after the last one.
            if (attempt < attempts - 1) delay(600)
        }
        return result
    }

}
