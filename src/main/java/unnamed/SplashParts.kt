package unnamed

// What SplashScreen, UpdateNoticeScreen and ThemedContainer (CommonUtils.kt) use: their palette,
// text sizes, dialog frame, splash sound and the launch of the splash's R8 coroutine class.

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope

/** The splash and notice colours: light text over the dark picture and gradients. */
class AppPalette(
    val primary: Color = Color(0xFF1A212B),
    val accent: Color = Color(0xFF4FA3FF),
    val background: Color = Color.White,
    val secondary: Color = Color(0xFFFFD54F),
    val tertiary: Color = Color(0xFF4FA3FF),
    val text: Color = Color(0xFFE8EEF5),
    val backdrop: Color = Color.Black,
    val glow: Color = Color.Black,
    val overlay: Color = Color.White,
)

val LocalPalette = staticCompositionLocalOf { AppPalette() }

object AppTextSize {
    val emphasis = 26.sp
    val body = 20.sp
}

/** A dialog that onDismiss (Back, outside tap) closes. */
@Composable
fun ThemedDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) = Dialog(onDismissRequest = onDismiss) { content() }

/** The dialog's card in the palette's colours, with its close button. */
@Composable
fun ThemedContentBox(palette: AppPalette, onClose: () -> Unit) {
    Box(Modifier.background(palette.primary, RoundedCornerShape(24.dp)).padding(24.dp)) {
        Button(onClick = onClose) { Text("Закрыть") }
    }
}

/**
 * Plays the app's splash sound (raw resource "splash_sound", when the build has one) while a
 * picture splash shows, unless sound is off or muted; a video splash plays its own sound.
 */
fun SplashSoundEffect(
    soundOn: Boolean, isVideo: Boolean, context: Context, muteAudio: Boolean,
): DisposableEffectScope.() -> DisposableEffectResult = {
    val id = context.resources.getIdentifier("splash_sound", "raw", context.packageName)
    val player = if (soundOn && !isVideo && !muteAudio && id != 0) runCatching { MediaPlayer.create(context, id) }.getOrNull() else null
    player?.start()
    onDispose { runCatching { player?.release() } }
}

/** The splash's start effect; the speech the splash waits for is started by its caller. */
@Suppress("UNUSED_PARAMETER")
fun RadioPlayerCoroutine(muteAudio: Boolean, tts: TextToSpeechManager, completion: Any?): suspend CoroutineScope.() -> Unit = {}

/** Launches an R8 suspend-lambda class (a SuspendLambda of arity 2) as LaunchedEffect's block. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LaunchedEffect(key1: Any?, block: SuspendLambdaImpl) =
    androidx.compose.runtime.LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit)
