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

/** Корутины экрана: обработка очереди и часы (чтение файла настроек, потоковые ответы ассистентов и рекомпозиция — в SettingsInfoLoader.kt, AssistantStreams.kt и WindowRecomposerCoroutine.kt). */
class ScreenStateCoroutine {

    /** На каждый элемент канала берём самый свежий из уже доступных и обрабатываем его в отдельной корутине. */
    suspend fun <T> CoroutineScope.consumeLatest(
        channel: Channel<T>,
        handler: ItemHandler,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) {
        var running: Job? = null
        for (item in channel) {
            // This pulls every buffered element and keeps only the newest one.
            var latest = item
            while (true) {
                val next = channel.tryReceive()
                if (!next.isSuccess) break
                latest = next.getOrThrow()
            }
            // Each item gets its own coroutine, so a slow one does not delay the loop; the previous
            // one is cancelled so an older handler does not overwrite newer results.
            running?.cancel()
            running = launch { handler.handle(latest, firstState, secondState) }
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
}
