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
