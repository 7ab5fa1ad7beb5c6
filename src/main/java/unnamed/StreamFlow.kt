package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The free assistant's answer as a flow of one piece: its models are asked in turn until one gives
 * a non-blank answer; the estimated token count goes to the service's callback.
 */
class StreamFlow(
    service: PollinationsTextService,
    messages: List<ChatMessage2>,
    temperature: Double?,
    maxTokens: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") tag: Byte,
) : Flow<String> by flow({
    var lastError: Throwable = ServiceException(0, "Бесплатный ассистент недоступен")
    for (model in service.models) {
        val body = service.buildRequestBody(messages, model, temperature, maxTokens)
        val reply = try {
            withContext(Dispatchers.IO) { service.sendPrompt(body) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            lastError = e
            continue
        }
        if (reply.isNotBlank()) {
            // Rough token estimate: four characters per token.
            service.callback?.onProgress((body.length + reply.length) / 4)
            emit(reply)
            return@flow
        }
    }
    throw lastError
})
