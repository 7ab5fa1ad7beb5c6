package unnamed

import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// ScreenStateCoroutine's streamed answers of GigaChat and YandexGPT, apart from it so that the clock loop builds without the chat clients.

/** Потоковый ответ GigaChat (токены по мере генерации). */
suspend fun ProducerScope<String>.streamGigaChat(
    chat: GigaChatClient,
    messages: List<ChatMessage2>,
    systemPrompt: String,
    temperature: Double?,
    maxTokens: Int?,
) {
    // chat() is expected to store its open stream here, so closing the channel can close it.
    val ref = AtomicReference<Closeable?>(null)
    val thread = Thread(
        { chat.chat(messages, systemPrompt, temperature, maxTokens, ref, this@streamGigaChat) },
        "gigachat-stream",
    )
    // As a daemon, the thread does not keep the process alive after the UI is gone.
    thread.isDaemon = true
    thread.start()
    // This suspends until the channel closes; if nothing was stored in ref yet, nothing is
    // closed.
    awaitClose { ref.get()?.close() }
}

/** Потоковый ответ YandexGPT. */
suspend fun ProducerScope<String>.streamYandexGpt(
    client: YandexGptClient,
    messages: List<ChatMessage2>,
    systemPrompt: String,
    temperature: Double?,
    maxTokens: Int?,
) {
    val body = client.buildRequestJson(messages, true, systemPrompt, temperature, maxTokens)
    val call = client.httpClient.newCall(client.buildRequest(body))
    val thread = Thread({ client.complete(call, this@streamYandexGpt, body) }, "yandexgpt-stream")
    thread.isDaemon = true
    thread.start()
    // Cancelling the call on close stops the blocking read in the worker thread.
    awaitClose { call.cancel() }
}
