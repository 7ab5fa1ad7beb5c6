/*
 * Draws the main menu and two card dialogs from plain functions that get a Composer from their
 * caller. Each function wraps its body in a composable lambda and hands it to invokeComposable,
 * which calls it as a (Composer, Int) function, so the body joins the caller's composition.
 * MenuDialog lays out a scrolling column of ToolButtons, and each button only invokes the callback
 * it was given. IntroDialog and AboutDialog differ only in the kind they pass to OnboardingDialog.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Runs a composable body in the given composer, for the screens that RenderAppScreen calls with
 * its composer in hand.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/**
 * Every menu entry uses this, so all entries share one Button look with a single Text label.
 */
@Composable
internal fun ToolButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier) { Text(text) }
}

/**
 * The main menu: the chat switch, auto mode with its delay, and one entry per settings dialog.
 * Each entry closes the menu and opens its dialog; Back closes the menu.
 */
@Suppress("UNUSED_PARAMETER")
fun MenuDialog(
    sessionOn: Boolean, onSession: Callback, autoMode: Boolean, autoDelay: Int, onAutoChange: ValueCallback,
    onDelayChange: ValueCallback, onOpenDisplay: Callback, onOpenModel: Callback, onOpenAuto: Callback,
    onOpenPicker: Callback, onOpenInfo: Callback, onOpenReader: Callback, onOpenVoice: Callback, voiceName: String,
    onOpenSettings: Callback, onOpenKeys: Callback, onOpenCounter: Callback, onOpenAbout: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    // Back and outside taps only call onClose, and the dialog stays up until the caller stops
    // composing MenuDialog.
    Dialog(onDismissRequest = onClose) {
        // Remembered so the same requester survives recomposition; the chat switch holds it and
        // the effect below focuses it.
        val first = remember { FocusRequester() }
        // Background comes before padding, so the surface colour also fills the padded area.
        Column(
            Modifier.background(MaterialTheme.colorScheme.surface).padding(24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("Меню", style = MaterialTheme.typography.headlineSmall)
            // onSession gets no value, so flipping the session is left to the caller.
            ToolButton(if (sessionOn) "Чат: вкл" else "Чат: выкл", onSession, Modifier.focusRequester(first))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Passes the new value: with autoMode true the callback receives false.
                ToolButton(if (autoMode) "Авто: вкл" else "Авто: выкл", { onAutoChange(!autoMode) })
                // Clamped at zero: autoDelay 3 sends 2, and autoDelay 0 sends 0 again.
                ToolButton("−", { onDelayChange(maxOf(0, autoDelay - 1)) })
                Text("Пауза: $autoDelay")
                // No upper bound here: autoDelay 9 sends 10.
                ToolButton("+", { onDelayChange(autoDelay + 1) })
            }
            ToolButton("Общие", onOpenDisplay)
            ToolButton("ТВ и радио", onOpenModel)
            ToolButton("Авторежим", onOpenAuto)
            ToolButton("Друг", onOpenPicker)
            ToolButton("Сведения", onOpenInfo)
            ToolButton("Аудиокнига", onOpenReader)
            ToolButton("Кто тут главный", onOpenVoice)
            ToolButton("Экран", onOpenSettings)
            ToolButton("Ключи", onOpenKeys)
            ToolButton("Лимиты", onOpenCounter)
            ToolButton("О программе", onOpenAbout)
            // Shares onClose with the dismiss request, so this button and Back act alike.
            ToolButton("Закрыть", onClose)
        }
        // Keyed on Unit, it runs once when the dialog enters composition, after the column has
        // attached the requester to the chat switch.
        LaunchedEffect(Unit) { first.requestFocus() }
    }
}

/** The welcome card (OnboardingContent kind 1); its button and Back close it. */
@Suppress("UNUSED_PARAMETER")
fun IntroDialog(changed: Int, onClose: Callback, composer: Composer, checked: Boolean) =
    invokeComposable(composer) { OnboardingDialog(1, onClose) }

/** The about card (OnboardingContent's default kind); its button and Back close it. */
@Suppress("UNUSED_PARAMETER")
fun AboutDialog(onClose: Callback, composer: Composer, changed: Int) =
    invokeComposable(composer) { OnboardingDialog(2, onClose) }

@Suppress("UNCHECKED_CAST")
@Composable
private fun OnboardingDialog(kind: Int, onClose: Callback) {
    ThemedDialog(onClose) {
        // The theme is read from LocalAppTheme where the dialog is composed, and kind 1 or 2 is
        // unchanged by the narrowing to byte.
        val card = OnboardingContent(ThemeSettings.LocalAppTheme.current, onClose, kind.toByte())
        (card as (Composer, Int) -> Unit).invoke(currentComposer, 0)
    }
}
