package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The «Часы и погода» dialog: the clock options, automatic city detection and the city list
 * (ScreenContent's clock and weather panel). A switch calls onToggle(key, on), a city
 * onLocationChange(name); the close button and Back call onClose.
 */
@Suppress("UNUSED_PARAMETER")
fun ClockDialog(
    prefs: PreferenceMap, location: String, onToggle: PairCallback, onLocationChange: ValueCallback,
    onLocate: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        ScreenContent(
            ThemePalette.defaultTheme, onLocate, location, onClose, prefs,
            BinaryFunction { key, on -> onToggle(key, on) }, UnaryFunction { onLocationChange(it) },
        ).invoke(currentComposer, 0)
    }
}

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
