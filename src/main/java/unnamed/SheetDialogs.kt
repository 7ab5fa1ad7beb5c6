package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.DialogProperties

// ShowSheet and SheetProperties are androidx.compose.ui.window.Dialog and DialogProperties as the
// settings sheets call them (AppSettingsInit.kt).

/**
 * DialogProperties built through its default-mask constructor: mask 3 leaves dismissOnBackPress and
 * dismissOnClickOutside at their defaults and gives usePlatformDefaultWidth, so the sheet is not held
 * to the platform's dialog width.
 */
@Suppress("UNUSED_PARAMETER")
fun SheetProperties(defaultsMask: Int): DialogProperties = DialogProperties(usePlatformDefaultWidth = false)

@Suppress("UNCHECKED_CAST")
fun ShowSheet(onDismissRequest: Function0<*>, properties: DialogProperties, content: Any?, composer: Composer, changed: Int, defaults: Int) {
    DialogHost.dialog(onDismissRequest, properties, content as Function2<*, *, *>, composer, changed, defaults)
}
