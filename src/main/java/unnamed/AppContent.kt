package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The root composable that MainActivity hands to AppStarter.
 */
object AppContent {
    @JvmField
    val root: @Composable () -> Unit = { AppRoot() }
}

@Composable
private fun AppRoot() {
    // This version runs until 29.01.2027: from 30.01.2027 on only the update notice is shown.
    val expiry = GregorianCalendar(2027, Calendar.JANUARY, 30)
    if (!Calendar.getInstance().before(expiry)) {
        UpdateNoticeScreen()
        return
    }
    val context = LocalContext.current
    val callbacks = remember { TextToSpeechManager(context) }
    val themeKey = remember { mutableStateOf("dark") }
    // The splash covers the main screen once per start while "splash_enabled" is on (the default).
    val showSplash = remember {
        mutableStateOf(context.getSharedPreferences("alisa_settings", 0).getBoolean("splash_enabled", true))
    }
    Box {
        AppSettingsInit.AppSettingsContent(callbacks, Modifier, themeKey.value) { themeKey.value = it }
        if (showSplash.value) {
            SplashScreen(callbacks, false) { showSplash.value = false }
        }
    }
}
