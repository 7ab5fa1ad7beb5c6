package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Корутины экрана: обработка очереди, часы, чтение файла настроек, потоковые ответы ассистентов и рекомпозиция. */
class ScreenStateCoroutine {

    /** На каждый элемент канала берём самый свежий из уже доступных и обрабатываем его в отдельной корутине. */
    suspend fun <T> CoroutineScope.consumeLatest(
        channel: Channel<T>,
        handler: ItemHandler,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) {
        for (item in channel) {
            // This pulls at most one more buffered element: with a and b queued, only b is handled
            // and a is dropped.
            val latest = channel.tryReceive().getOrNull() ?: item
            // Each item gets its own coroutine, so handlers can overlap and a slow one does not
            // delay the loop.
            launch { handler.handle(latest, firstState, secondState) }
        }
    }

    /** Часы: время и дата, обновление раз в 20 с. */
    suspend fun clockLoop(
        context: Context,
        enabledState: MutableState<Boolean>,
        timeState: MutableState<String>,
        dateState: MutableState<String>,
    ) {
        // The flag is checked only once, so turning it on later needs a new call.
        if (!enabledState.value) return
        val use24h = Prefs.getBoolean(context, "alisa_settings", 0, "clock_24h", true)
        // The format is fixed per call, so a changed clock_24h setting takes effect only after a
        // restart.
        val timeFmt = SimpleDateFormat(if (use24h) "HH:mm" else "h:mm a", Locale("ru"))
        val dateFmt = SimpleDateFormat("d MMMM", Locale("ru"))
        while (true) {
            val now = Date()
            timeState.value = timeFmt.format(now)
            dateState.value = dateFmt.format(now).replaceFirstChar { it.uppercase() }
            // With a 20 s period, the shown minute can lag the real one by up to 20 s.
            delay(20_000)
        }
    }

    /** Читаем сведения о сохранённом файле и показываем строку состояния. */
    suspend fun loadWeatherCities(
        context: Context,
        archive: SettingsArchive,
        cityState: MutableState<WeatherCitiesInfo?>,
        statusState: MutableState<String>,
        stepState: MutableState<String>,
    ) {
        val result = runCatching {
            withContext(Dispatchers.IO) { archive.readInfo(context) }
        }
        cityState.value = result.getOrNull()
        statusState.value = if (result.isSuccess) {
            val info = result.getOrNull()
            "В файле: ${info?.settingsCount ?: 0} настроек, ${info?.fileCount ?: 0} файлов; создан " +
                (if (info != null) info.createdAt else "—")
        } else {
            "Ошибка: " + (result.exceptionOrNull()?.message ?: "файл не читается")
        }
        // The step moves to confirm on both success and error; the status line tells them apart.
        stepState.value = "confirm"
    }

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

    /** Запускает рекомпозицию; по завершении останавливает слежение за масштабом анимаций и снимает наблюдатель. */
    suspend fun CoroutineScope.bindView(
        durationScale: DurationScale?,
        recomposer: Recomposer,
        owner: LifecycleOwner,
        observer: LifecycleObserver,
        view: View,
    ) {
        var scaleJob: Job? = null
        try {
            scaleJob = if (durationScale != null) {
                val scaleFlow = AnimationScale.flowFor(view.context.applicationContext)
                // The current value is set before collecting, so the first frames use the real
                // scale.
                durationScale.scale.floatValue = scaleFlow.value
                launch { scaleFlow.collect { durationScale.scale.floatValue = it } }
            } else {
                null
            }
            recomposer.runRecomposeAndApplyChanges()
        } finally {
            // This runs even when recomposition is cancelled, so the collector and the observer
            // are always released.
            scaleJob?.cancel()
            owner.lifecycle.removeObserver(observer)
        }
    }
}
