package unnamed

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope

// The parts of RenderAppScreen that are not actions: the small dialogs, the three sheets, the
// progress effect, the screen's semantics and the state reads.

/** The palette the sheets are drawn with (AppSettingsContent hands its theme in this place). */
typealias SheetController = ColorPalette

/** The weather given to the main screen's clock panel. */
typealias DisplayStyle = WeatherInfo

/** The main screen's semantics: test tags serve as resource ids, so a TV test tool finds the buttons. */
object RendererProperties {
    @JvmField
    val screen: (Any?) -> Unit = { (it as SemanticsPropertyReceiver).testTagsAsResourceId = true }
}

@Suppress("UNCHECKED_CAST")
fun withProperties(modifier: Modifier, properties: ValueCallback): Modifier =
    modifier.semantics(properties = properties as SemanticsPropertyReceiver.() -> Unit)

/** The text colour saved as ui_text_color; "auto", "theme" and unknown names give null (ThemePalette.colorByName). */
fun parseThemeMode(name: String): Color? = ThemePalette.colorByName(name) as Color?

fun readBooleanValue(state: MutableState<Boolean>): Boolean = state.value

fun readCurrentText(state: MutableState<String>): String = state.value

fun readTextState(state: MutableState<String>): String = state.value

fun readContentText(state: MutableState<String?>): String? = state.value

/** The splash shown again from the settings («Заставка»); it ends through onClose. */
@Suppress("UNUSED_PARAMETER")
fun SplashScreen(chat: ChatCallbacks, muteAudio: Boolean, onClose: Callback, composer: Composer, changed: Int) =
    invokeComposable(composer) { SplashScreen(chat, muteAudio, onClose) }

/** The key the item sheet's progress effect is launched with: once per opening. */
object EffectKeys {
    @JvmField
    val initial: Any = Unit
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun launchEffect(block: PairCallback, composer: Composer, key: Any?) =
    invokeComposable(composer) { LaunchedEffect(key, block = block as suspend CoroutineScope.() -> Unit) }

/** The sheet's content, remembered under key so it keeps its place across recompositions. */
fun rememberContent(key: Int, content: Any, composer: Composer): Any = composableLambda(composer, key, true, content)

@Composable
private fun Sheet(content: @Composable () -> Unit) {
    Column(
        Modifier.background(MaterialTheme.colorScheme.surface).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

/** The found video (title, address) playing under its overlay: the first commit's VoicePlaybackScreen. */
typealias ItemSheetContent = VoicePlaybackScreen

/** A message of the search (nothing found, an error): «Ещё раз» searches again, «Закрыть» clears it. */
@Suppress("UNUSED_PARAMETER")
fun MessageSheetContent(
    palette: SheetController, message: String, scope: CoroutineScope, context: Context,
    pendingMessage: MutableState<String?>, activeItem: MutableState<ItemPair?>, itemPlaying: MutableState<Boolean>,
    recording: MutableState<Any?>, chatActive: MutableState<Boolean>, voiceActive: MutableState<Boolean>,
    listening: MutableState<Any?>, processing: MutableState<Any?>, speaking: MutableState<Any?>,
    platform: MutableState<String>, target: MutableState<String>, loading: MutableState<Int>,
    busyState: MutableState<Boolean>, count: MutableState<Boolean>,
): @Composable () -> Unit = {
    Sheet {
        Text(message)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("Ещё раз", {
                pendingMessage.value = null
                PlaybackAction(scope, activeItem, itemPlaying, recording, chatActive, voiceActive, listening, processing,
                    speaking, context, platform, target, loading, busyState, count, pendingMessage).invoke()
            })
            ToolButton("Закрыть", { pendingMessage.value = null })
        }
    }
}

/**
 * The chosen entry of the list sheet (title, address) with its player: the first commit's
 * PlayerScreen, handed the two focus requesters AppSettingsContent passes in these places.
 */
typealias ListSheetContent = PlayerScreen

/** «Авторежим»: the chat switch, auto mode and its pause. */
@Suppress("UNUSED_PARAMETER")
fun AutoDialog(
    sessionOn: Boolean, autoMode: Boolean, autoDelay: Int, onSession: Callback, onAutoChange: ValueCallback,
    onDelayChange: ValueCallback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    PanelDialog("Авторежим", onClose) {
        ToolButton(if (sessionOn) "Чат: вкл" else "Чат: выкл", onSession)
        ChoiceRow("Авторежим", listOf(true to "Да", false to "Нет"), autoMode, onAutoChange)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("−", { onDelayChange(maxOf(0, autoDelay - 1)) })
            Text("Пауза: $autoDelay")
            ToolButton("+", { onDelayChange(autoDelay + 1) })
        }
        ToolButton("Закрыть", onClose)
    }
}

/** «Лимиты» (UsageLimitsContent): today's AI tokens and SpeechKit characters (tokens_used, speech_used). */
@Suppress("UNUSED_PARAMETER")
fun CounterDialog(tokens: Int, speechChars: Int, onClose: Callback, composer: Composer, changed: Int) =
    invokeComposable(composer) {
        Dialog(onDismissRequest = onClose) {
            UsageLimitsContent(ThemeSettings.LocalAppTheme.current, tokens, speechChars, onClose).invoke(currentComposer, 0)
        }
    }

/** Asks to grant the microphone in the app's system settings (onConfirm opens them). */
@Suppress("UNUSED_PARAMETER")
fun PermissionDialog(onConfirm: Callback, onClose: Callback, composer: Composer, changed: Int) =
    invokeComposable(composer) {
        PanelDialog("Нужен доступ к микрофону", onClose) {
            Text("Разрешите микрофон в настройках приложения")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ToolButton("Открыть настройки", {
                    onConfirm()
                    onClose()
                })
                ToolButton("Закрыть", onClose)
            }
        }
    }
