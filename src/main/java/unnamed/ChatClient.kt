package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The app's AI chat client: YandexGptClient ("yandex"), GigaChatClient ("gigachat") and
 * PollinationsTextService ("free"). The three name the same jobs differently (setCallback /
 * setListener, warmUp / prefetchToken / release, completeFlow / streamChat / stream, complete /
 * chat), so each caller's name hands on to the one that the client overrides.
 */
interface ChatClient {

    /** "yandex", "gigachat" or "free", as describeChatError and isAiKeysBroken take it. */
    val provider: String
        get() = when (this) {
            is GigaChatClient -> "gigachat"
            is PollinationsTextService -> "free"
            else -> "yandex"
        }

    /**
     * Hands each answer's token count to [listener] (SettingsUpdater kind 3 adds it to today's
     * tokens_used).
     */
    fun setListener(listener: Function?) {
        setListener(if (listener == null) null else ProgressCallback { listener(it) })
        setCallback(listener)
        setCallback(if (listener == null) null else ChatListener { listener(it) })
    }

    fun setListener(callback: ProgressCallback?) {}

    fun setCallback(callback: Function?) {}

    fun setCallback(callback: ChatListener?) {}

    /** Readies the client for the next request (GigaChat fetches its OAuth token). */
    fun close() {
        warmUp()
        prefetchToken()
        release()
    }

    fun warmUp() {}

    fun prefetchToken() {}

    fun release() {}

    /** The answer streamed in pieces; [systemPrompt] null means the client's own prompt. */
    fun stream(messages: List<ChatMessage2>, systemPrompt: String?, temperature: Double?, maxTokens: Int?): Flow<String> =
        completeFlow(messages, systemPrompt, temperature, maxTokens)

    fun send(messages: List<ChatMessage2>, system: String?, temperature: Double?, maxTokens: Int?): Flow<String> =
        stream(messages, system, temperature, maxTokens)

    fun completeFlow(messages: List<ChatMessage2>, systemPrompt: String?, temperature: Double?, maxTokens: Int?): Flow<String> =
        streamChat(messages, systemPrompt, temperature, maxTokens)

    fun streamChat(messages: List<ChatMessage2>, systemPrompt: String?, temperature: Double?, maxTokens: Int?): Flow<String> =
        throw UnsupportedOperationException("stream")

    /** The whole answer at once. */
    suspend fun complete(messages: List<ChatMessage2>, systemPrompt: String?): String = chat(messages, systemPrompt)

    suspend fun chat(messages: List<ChatMessage2>, systemPrompt: String?): String =
        throw UnsupportedOperationException("chat")

    /**
     * One question with [instruction] and [userProfile] as the system prompt. With [useCache] an
     * answer already given to the same question under [historyKey] is returned again.
     */
    suspend fun fetchAnswerWithCache(
        question: String,
        sessionId: String,
        instruction: String,
        historyKey: String,
        userProfile: String,
        useCache: Boolean,
    ): ChatAnswer {
        val system = if (userProfile.isBlank()) instruction else instruction + "\n\n" + userProfile
        val key = historyKey + "\n" + system + "\n" + question
        val cached = if (useCache) answerCache[key] else null
        val answer = cached ?: complete(listOf(ChatMessage2("user", question)), system)
        if (useCache && answer.isNotBlank()) answerCache[key] = answer
        // Without a count from the service, about four characters make one token.
        return ChatAnswer(answer, (system.length + question.length + 3) / 4, (answer.length + 3) / 4, sessionId)
    }

    companion object {
        private val answerCache = java.util.concurrent.ConcurrentHashMap<String, String>()
    }
}

/** A chat client as the reply and settings code hold it (PollinationsTextService is one). */
interface ChatApi : ChatClient

typealias AiClient = ChatApi

/** Token count of an answer, as GigaChatClient reports it. */
fun interface ProgressCallback {
    fun onProgress(tokens: Int)
}

/** Token count of an answer, as PollinationsTextService takes it. */
fun interface ChatListener : ProgressCallback

/** One message of a chat request: role "system", "user" or "assistant", and its text. */
class ChatMessage2(@JvmField val role: String, @JvmField val content: String) {
    val text: String get() = content
}

/** The answer of fetchAnswerWithCache with its estimated token counts. */
class ChatAnswer(val answer: String, val inputTokens: Int, val outputTokens: Int, val sessionId: String)
