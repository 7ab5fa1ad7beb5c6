/*
 * Chat client for the YandexGPT completion endpoint, built on OkHttp. buildRequestJson builds the
 * body: a system message followed by the history, plus the model URI and options. buildRequest
 * wraps that body in an authorized POST. complete makes one blocking, non-streamed call on the IO
 * dispatcher and pulls out the first alternative's text. completeFlow sends stream=true and emits
 * text from each "data:" line of the response. warmUp sends a fire-and-forget HEAD to the same
 * URL, and reportProgress hands a count to the callback set through setCallback.
 */
package unnamed

import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient

class YandexGptClient(private val config: YandexGptConfig) : ChatClient {
    companion object {
        private val JSON_MEDIA_TYPE = ContentTypes.parse("application/json; charset=utf-8")
        /**
         * Exposes the same JSON media type as a Java static field.
         */
        @JvmField val CONTENT_TYPE: MediaType = JSON_MEDIA_TYPE
    }
    /**
     * The 30 s read timeout limits each socket read, so a streamed reply that pauses longer than
     * that fails.
     */
    @JvmField val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(15L, TimeUnit.SECONDS)
        readTimeout(30L, TimeUnit.SECONDS)
        writeTimeout(120L, TimeUnit.SECONDS)
    }.build()

    /**
     * Set by setCallback and read only by reportProgress. While it is null, progress counts are
     * dropped.
     */
    private var callback: Function? = null

    override fun warmUp() {
        val req = Request.Builder().apply {
            url("https://llm.api.cloud.yandex.net/foundationModels/v1/completion")
            method("HEAD", null)
        }.build()
        try {
            // The call runs asynchronously and SilentCallback(1) receives its result. Anything
            // thrown while enqueueing is swallowed, so warm-up never fails the caller.
            httpClient.newCall(req).enqueue(SilentCallback(1))
        } catch (e: Throwable) {}
    }

    override fun setCallback(callback: Function?) {
        this.callback = callback
    }

    override suspend fun complete(messages: List<ChatMessage2>, systemPrompt: String?): String {
        return withContext(Dispatchers.IO) {
            // Non-streamed, with fixed temperature 0.3 and a 6000-token cap.
            val json = buildRequestJson(messages, false, systemPrompt, 0.3, 6000)
            httpClient.newCall(buildRequest(json)).execute().use { response ->
                val raw = response.body?.string().orEmpty()
                val obj = runCatching { JSONObject(raw) }.getOrNull()
                    ?: return@withContext "Ошибка API: ${response.code}"
                // Takes result.alternatives[0].message.text. A blank text counts as missing.
                val text = obj.optJSONObject("result")
                    ?.optJSONArray("alternatives")
                    ?.optJSONObject(0)
                    ?.optJSONObject("message")
                    ?.optString("text")
                    ?.takeIf { it.isNotBlank() }
                when {
                    // Order of fallback: the answer text, then the error field, then the whole
                    // JSON returned as if it were the answer.
                    text != null -> text
                    obj.has("error")  -> "Ошибка API: ${obj.opt("error")}"
                    else -> obj.toString()
                }
            }
        }
    }

    fun buildRequest(body: String): Request =
        Request.Builder().apply {
            url("https://llm.api.cloud.yandex.net/foundationModels/v1/completion")
            // The key goes in the Authorization header with the Api-Key scheme on every request
            // built here.
            header("Authorization", "Api-Key " + config.apiKey)
            method("POST", RequestBodies.create(body, JSON_MEDIA_TYPE))
        }.build()

    fun buildRequestJson(
        messages: List<ChatMessage2>,
        stream: Boolean,
        systemPrompt: String?,
        temperature: Double?,
        maxTokens: Int?
    ): String {
        // A null prompt gets the built-in Russian one. It asks for plain spoken text and for a
        // lone "ОТКРОЙ: …" line for app-launch requests or a lone "ПОИСК: …" line for
        // fresh-information questions. A whitespace-only prompt sends no system message.
        val sys = (systemPrompt ?: "Ты — голосовой ассистент на телевизоре. Твой ответ произносят вслух, поэтому пиши обычным текстом: без списков, нумерации, markdown и эмодзи. Отвечай по-русски, дружелюбно и живо. Когда просят рассказать историю, сказку или объяснить тему — рассказывай подробно и увлекательно, не обрывайся на пару предложений, можешь выдавать длинные тексты на несколько страниц. Помни предыдущие реплики разговора: если просят «продолжай», «дальше» или «расскажи подробнее» — продолжай с того места, где остановился. Если пользователь просит открыть, запустить, включить или показать какое-нибудь приложение или программу на телевизоре — ответь ТОЛЬКО строкой в формате «ОТКРОЙ: название приложения», без лишнего текста. Если пользователь спрашивает про актуальные новости, события, погоду, курс валют, спорт, цены, последние фильмы или другую свежую информацию, которой не могло быть в твоих знаниях, — ответь ТОЛЬКО строкой в формате «ПОИСК: запрос для поиска», без лишнего текста. Во всех остальных случаях отвечай обычным текстом.")
            .takeUnless { it.isBlank() }
        // The system message, if any, goes first, followed by the caller's messages in their given
        // order.
        val allForRequest = buildList {
            if (sys != null) {
                add(ChatMessage2("system", sys))
            }
            addAll(messages)
        }
        val json = JSONObject().apply {
            put("modelUri", "gpt://${config.folderId}/yandexgpt-lite/latest")
            put("completionOptions", JSONObject().apply {
                put("stream", stream)
                put("temperature", temperature ?: 0.3)
                val mt = maxTokens ?: 6000
                // maxTokens is sent as a JSON string, while temperature stays numeric. Both fall
                // back to 0.3 and 6000.
                put("maxTokens", mt.toString())
            })
            put("messages", JSONArray().apply {
                allForRequest.forEach { msg ->
                    put(JSONObject().apply {
                        put("role", msg.role)
                        put("text", msg.text)
                    })
                }
            })
        }
        return json.toString()
    }

    /** The streamed answer as streamYandexGpt reads it (a null prompt sends none): its token count goes to the callback, an HTTP error ends the flow. */
    override fun stream(messages: List<ChatMessage2>, systemPrompt: String?, temperature: Double?, maxTokens: Int?): Flow<String> =
        callbackFlow { streamYandexGpt(this@YandexGptClient, messages, systemPrompt.orEmpty(), temperature, maxTokens) }

    override fun completeFlow(
        messages: List<ChatMessage2>,
        systemPrompt: String?,
        temperature: Double?,
        maxTokens: Int?
    ): Flow<String> = channelFlow {
        // The blocking execute runs on IO inside the channelFlow. send may suspend when the
        // collector falls behind.
        withContext(Dispatchers.IO) {
            val body = buildRequestJson(messages, true, systemPrompt, temperature, maxTokens)
            val request = buildRequest(body)
            val call = httpClient.newCall(request)

            call.execute().use { response ->
                if (!response.isSuccessful) {
                    val errBody = response.body?.string()?.takeIf { it.isNotBlank() } ?: "(empty)"
                    send("Ошибка API: ${response.code} $errBody")
                    return@use
                }
                val source = response.body!!.source()
                while (true) {
                    // Reads one line at a time until the body ends.
                    val line = source.readUtf8Line() ?: break
                    val prefix = "data:"
                    // Lines without the "data:" prefix are skipped. For example, data:
                    // {"result":{"alternatives":[{"message":{"text":"Привет"}}]}} emits "Привет".
                    // Unparseable payloads and empty texts emit nothing.
                    if (line.startsWith(prefix)) {
                        val payload = line.substring(prefix.length).trim()
                        if (payload.isNotBlank()) {
                            val token = runCatching {
                                JSONObject(payload)
                                    .optJSONObject("result")
                                    ?.optJSONArray("alternatives")
                                    ?.optJSONObject(0)
                                    ?.optJSONObject("message")
                                    ?.optString("text")
                            }.getOrNull()
                            if (!token.isNullOrEmpty()) send(token)
                        }
                    }
                }
            }
        }
    }

    fun reportProgress(frames: Int, softTokens: Int, tokens: Int) {
        var count = frames
        // Without a direct count, estimate it as two fifths of the other two values, rounded up.
        if (count <= 0) {
            val total = softTokens + tokens
            // For instance, softTokens 3 and tokens 4 give a total of 7, so (14 + 4) / 5 = 3,
            // which is 2.8 rounded up.
            count = if (total <= 0) 0 else (total * 2 + 4) / 5
        }
        // The callback always receives at least 1, even when every input is zero.
        callback?.invoke(if (count >= 1) count else 1)
    }
}
