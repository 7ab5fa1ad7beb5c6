package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * «Определить город автоматически»: finds the city from the device's address (DayFactsTask's
 * default kind: ipwho.is, then ipinfo.io, then freeipapi.com, and the nearest of WeatherCities) off
 * the main thread, then shows and saves it. When no service answers, the city stays as it was.
 * Tag 0 is the settings dialog's button, tag 1 the clock dialog's; both do the same.
 */
@Suppress("UNCHECKED_CAST")
class ClientAction(
    private val client: Any?,
    private val context: Context,
    private val locationName: MutableState<String>,
    private val tag: Int,
) : () -> Unit {
    override fun invoke() {
        val scope = client as? CoroutineScope ?: MainScope()
        scope.launch {
            val city = withContext(Dispatchers.IO, DayFactsTask(2, null, 4) as suspend CoroutineScope.() -> Any?)
            if (city is String) {
                locationName.value = city
                WeatherCities.saveCity(context, city)
                WeatherCities.markCityDetected(context)
            }
        }
    }
}
