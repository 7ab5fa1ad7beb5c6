package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import okhttp3.Call
import org.json.JSONObject
import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

/** GigaChat's streamed answer as the block of callbackFlow (ScreenStateCoroutine.streamGigaChat). */
class StreamChatBlock(
    private val client: GigaChatClient,
    private val messages: List<ChatMessage2>,
    private val systemPrompt: String?,
    private val temperature: Double?,
    private val maxTokens: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") tag: Byte,
) : suspend (ProducerScope<String>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<String>) {
        // As ScreenStateCoroutine.streamGigaChat: a daemon thread streams; closing closes the response.
        val ref = AtomicReference<Closeable?>(null)
        val thread = Thread({ client.chat(messages, systemPrompt.orEmpty(), temperature, maxTokens, ref, scope) }, "gigachat-stream")
        thread.isDaemon = true
        thread.start()
        scope.awaitClose { ref.get()?.close() }
    }
}

/**
 * Blocking GigaChat stream (server-sent events) into [out]: the endpoints are tried in turn until
 * one answers; each chunk's delta text is sent on, the open response is kept in [stream] so that
 * closing the flow closes it, and the token count goes to the progress listener at the end.
 */
fun GigaChatClient.chat(
    messages: List<ChatMessage2>,
    systemPrompt: String?,
    temperature: Double?,
    maxTokens: Int?,
    stream: AtomicReference<Closeable?>,
    out: ProducerScope<String>,
) {
    var lastError: Throwable = ApiException(-1, "нет доступных адресов GigaChat")
    for (endpoint in endpoints) {
        endpoint as ApiEndpoint
        val address = endpoint.first as String
        var model = config.model
        // Only the base model name is switched for alternate endpoints.
        if (endpoint.second as Boolean && model == "GigaChat") model = "GigaChat-2"
        val body = buildRequestBody(messages, true, systemPrompt, temperature, maxTokens, model)
        var sent = 0
        try {
            client.newCall(buildRequest(body, address, true)).execute().use { response ->
                stream.set(response)
                if (!response.isSuccessful) throw ApiException(response.code, response.body?.string().orEmpty())
                val source = response.body!!.source()
                var tokens = 0
                while (true) {
                    val line = source.readUtf8Line() ?: break
                    if (!line.startsWith("data:")) continue
                    val payload = line.substring(5).trim()
                    if (payload == "[DONE]") break
                    val json = runCatching { JSONObject(payload) }.getOrNull() ?: continue
                    json.optJSONObject("usage")?.let { tokens = it.optInt("total_tokens", tokens) }
                    val text = json.optJSONArray("choices")?.optJSONObject(0)
                        ?.optJSONObject("delta")?.optString("content").orEmpty()
                    if (text.isNotEmpty()) {
                        sent += text.length
                        out.trySendBlocking(text)
                    }
                }
                reportProgress(tokens, body.length, sent)
            }
            out.close()
            return
        } catch (e: Throwable) {
            // Once text has gone out, another endpoint would repeat it: the error ends the flow.
            if (sent > 0) {
                out.close(e)
                return
            }
            lastError = e
        }
    }
    out.close(lastError)
}

/**
 * Blocking YandexGPT stream of [call] (request [body]) into [out]: each "data:" chunk's text is
 * sent on; an HTTP error closes the flow with YandexApiException.
 */
fun YandexGptClient.complete(call: Call, out: ProducerScope<String>, body: String) {
    try {
        call.execute().use { response ->
            if (!response.isSuccessful) throw YandexApiException(response.code, response.body?.string().orEmpty())
            val source = response.body!!.source()
            var tokens = 0
            var sent = 0
            while (true) {
                val line = source.readUtf8Line() ?: break
                if (!line.startsWith("data:")) continue
                val result = runCatching { JSONObject(line.substring(5).trim()).optJSONObject("result") }.getOrNull()
                    ?: continue
                result.optJSONObject("usage")?.let { tokens = it.optInt("totalTokens", tokens) }
                val text = result.optJSONArray("alternatives")?.optJSONObject(0)
                    ?.optJSONObject("message")?.optString("text").orEmpty()
                if (text.isNotEmpty()) {
                    sent += text.length
                    out.trySendBlocking(text)
                }
            }
            reportProgress(tokens, body.length, sent)
        }
        out.close()
    } catch (e: Throwable) {
        out.close(e)
    }
}
