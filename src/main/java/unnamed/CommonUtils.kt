/*
 * Gathers playback and screen helpers: stopping video and player holders, reading values out of
 * state holders, opening a file picker through a chain of intents, pausing playback and speech, a
 * fixed notice screen, the animated splash screen, and starting a radio stream that falls back
 * through a station's stream list. Most helpers act on MutableState or i41 holders handed in by
 * the caller, so clearing a holder here is how other code sees that playback stopped. On the
 * splash screen, one animated value drives the zoom, the text offset, the letter spacing and the
 * bottom progress bar.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import android.widget.Toast
import android.widget.VideoView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Helpers for stopping video and media playback, reading stored values from state,
// and launching a file picker.
object CommonUtils {

    /**
     * Each step runs in its own runCatching, so an exception from one step does not skip the later
     * ones, whether it comes from a holder of the wrong type or from stop on a player in a bad
     * state. The video is stopped before its URI is cleared, and the player is stopped before it
     * is released. Both holders are set to null at the end whatever happened, so callers can treat
     * null as nothing playing.
     */
    @JvmStatic
    fun stopMedia(videoViewState: i41, player: i41) {
        runCatching {
            (videoViewState.value as VideoView?)?.stopPlayback()
        }
        runCatching {
            (videoViewState.value as VideoView?)?.setVideoURI(null)
        }
        runCatching {
            (player.value as MediaPlayer?)?.stop()
        }
        runCatching {
            (player.value as MediaPlayer?)?.release()
        }
        videoViewState.value = null
        player.value = null
        Log.d("DrugGPT6", "video: ролик остановлен")
    }

    /**
     * Throws if the holder is null or holds something other than a Boolean; there is no default.
     */
    fun booleanValue(value: i41): Boolean = value.value as Boolean

    /**
     * Accepts any Number and truncates toward zero, so 3.9f reads as 3; a null or non-numeric
     * value throws.
     */
    fun readInt(value: MutableState<*>): Int = (value.value as Number).toInt()
    fun readIntAlt(value: MutableState<*>): Int = (value.value as Number).toInt()

    /**
     * Tries the intents in order and returns after the first one the launcher accepts. Only
     * ActivityNotFoundException moves on to the next intent; any other exception leaves the
     * method. The list runs from a plain image pick, through the two openable image requests, down
     * to video and then any type. The toast appears only after all five intents have failed.
     */
    fun launchFilePicker(launcher: IntentLauncher, context: Context) {
        val candidates = listOf(
            Intent(Intent.ACTION_PICK).setType("image/*"),
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
            Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
            Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE),
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        )

        for (intent in candidates) {
            try {
                launcher.launch(intent)
                return
            } catch (_: ActivityNotFoundException) {
                // Пробуем следующий варьянт
            }
        }

        Toast.makeText(context, "Нет приложения для выбора файла на этом устройстве", Toast.LENGTH_SHORT).show()
    }

}

/**
 * The holder is cast to Job rather than checked, so it must hold a Job or null. isPlaying is
 * cleared first, then the job is cancelled, the holder is cleared and speech is stopped. When
 * audioUrl is empty, playStatusText keeps its previous value.
 */
fun pausePlayback(
    playerHolder: MutableState<Any?>,
    tts: TextToSpeechManager,
    isPlaying: MutableState<Any?>,
    audioUrl: MutableState<String>,
    playProgress: MutableState<Int>,
    playStatusText: MutableState<Any?>
) {
    isPlaying.value = false
    (playerHolder.value as Job?)?.cancel(null)
    playerHolder.value = null
    tts.stop()
    if (audioUrl.value.length > 0) {
        playStatusText.value = "Пауза · глава ${getProgressPercent(playProgress)}"
    }
}

/**
 * Draws a full-screen gradient with three centred lines of text and has no buttons or callbacks,
 * so leaving this screen depends entirely on the caller.
 */
@Composable
fun UpdateNoticeScreen() {
    val palette = LocalPalette.current
    
    val brush = Brush.verticalGradient(
        listOf(palette.primary, palette.accent)
    )
    
    Box(
        Modifier.fillMaxSize().background(brush),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "ТелетайП",
                color = palette.background,
                fontSize = 64.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(20.dp))
            Text(
                "Срок действия этой версии истёк 30.01.2027",
                color = palette.secondary,
                fontSize = AppTextSize.emphasis,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(14.dp))
            Text(
                "Скачайте и установите новую версию программы — сообщите об этом тому, у кого вы её получили.",
                modifier = Modifier.width(760.dp),
                color = palette.text,
                fontSize = AppTextSize.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Treats prefs as a map and falls back to PersonaSettings.isMalePersona(key) when the key is
 * missing or maps to null; a stored value of another type throws ClassCastException.
 */
fun getBooleanOrDefault(prefs: AvatarCache<*, *>, key: String): Boolean =
    (prefs as Map<Any?, Any?>)[key] as Boolean? ?: PersonaSettings.isMalePersona(key)

/**
 * Passes the same content both to ThemedDialog and, inside it, to ThemedContentBox together with
 * the current palette.
 */
@Composable
fun ThemedContainer(content: Callback) {
    val palette = LocalPalette.current
    
    ThemedDialog(content) {
        ThemedContentBox(palette, content)
    }
}

/**
 * The launched flag makes this one-shot: it is set before the coroutine starts, so a second call
 * returns at once. The flag is also passed into SongPlayerCoroutine along with the other states.
 */
fun startSplashSequence(
    scope: CoroutineScope,
    launched: MutableState<Boolean>,
    context: Context,
    progressState: MutableState<MediaPlayer?>,
    errorState: MutableState<Boolean>,
    showAlisaChat: MutableState<Boolean>,
    chatSource: MutableState<Boolean>,
    openAttachPicker: MutableState<Int>,
    findSeconds: MutableState<Boolean>
) {
    if (launched.value) return
    launched.value = true
    scope.launch(block = SongPlayerCoroutine(context, progressState, scope, errorState, showAlisaChat, launched, chatSource, openAttachPicker, findSeconds, null))
}

/**
 * warmth drives every moving part: zoom = 1 + 0.08·warmth, text offset = 26·(1 − warmth) dp,
 * letter spacing = 6·(1 − warmth) + 2 sp, and the bar fill equals warmth. At 0 the text sits 26dp
 * lower with 8sp spacing and the bar is empty. At 0.5 the zoom is 1.04, the offset 13dp and the
 * spacing 5sp. At 1 the zoom is 1.08, the offset 0 and the spacing 2sp, with the bar full.
 */
@Composable
fun SplashScreen(tts: TextToSpeechManager, muteAudio: Boolean, content: Callback) {
    val palette = LocalPalette.current
    val context = LocalContext.current

    // The path and its type are remembered once, so choosing another splash while this screen is
    // shown has no effect until it is composed anew.
    val splashPath = remember { CustomSplash.path(context) }
    val isVideo = remember { splashPath.length > 0 && CustomSplash.isVideo(splashPath) }
    // no custom picture chosen, or the custom splash is a video
    val showVideo = isVideo || splashPath.isEmpty()
    // Read once from the alisa_settings preferences in mode 0 (private), defaulting to true when
    // the key was never written.
    val soundOn = remember {
        context.getSharedPreferences("alisa_settings", 0).getBoolean("splash_sound", true)
    }
    // Shared with SplashVideoFactory and used as the key of the PollingCoroutine effect, so every
    // new value written to it restarts that effect.
    val videoEvent = remember { mutableStateOf<Int?>(null) }

    // Both effects are keyed on Unit, so each runs once per entry into the composition; the
    // disposable one is disposed when the screen leaves.
    LaunchedEffect(Unit, RadioPlayerCoroutine(muteAudio, tts, null))
    DisposableEffect(Unit, SplashSoundEffect(soundOn, isVideo, context, muteAudio))

    // Starts at 0 with a visibility threshold of 0.01; PollingCoroutine is the only code here that
    // receives it.
    val warmth = remember { Animatable(0f, 0.01f) }
    LaunchedEffect(videoEvent.value, PollingCoroutine(showVideo, warmth, content, muteAudio, tts, videoEvent, null))

    val warmthVal = warmth.value
    val zoom = 1f + warmthVal * 0.08f
    val textAlpha = 1f - warmthVal

    Box(Modifier.fillMaxSize().background(palette.backdrop)) {
        // Reloaded whenever splashPath changes; the value stays null until the loader sets it.
        val splashImage = produceState<ImageBitmap?>(null, splashPath, SplashImageLoader(splashPath, isVideo, null))

        // Video takes precedence whenever showVideo is true. Otherwise the custom picture is drawn
        // once it is loaded, and the bundled image covers every moment the loaded value is null.
        if (showVideo) {
            AndroidView(
                factory = SplashVideoFactory(splashPath, soundOn, videoEvent),
                modifier = Modifier.fillMaxSize()
            )
        } else if (splashImage.value != null) {
            Image(
                splashImage.value!!,
                "Своя заставка",
                Modifier.fillMaxSize().scale(zoom),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painterResource(2131165326),
                "Заставка",
                Modifier.fillMaxSize().scale(zoom),
                contentScale = ContentScale.Crop
            )
        }

        // Lays a glow-coloured gradient over the picture, going from 13% to 7% alpha and then to
        // the full colour at the bottom edge, where the text column sits.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    listOf(
                        palette.glow.copy(alpha = 0.13f),
                        palette.glow.copy(alpha = 0.07f),
                        palette.glow
                    )
                )
            )
        )

        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 72.dp, end = 72.dp, bottom = 52.dp)
                .offset(y = (26f * textAlpha).dp)
        ) {
            Text(
                "ТелетайП",
                color = palette.background,
                fontSize = 76.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (textAlpha * 6f + 2f).sp
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Твой ИИ-друг: спроси о чём угодно",
                color = palette.secondary,
                fontSize = AppTextSize.emphasis,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(14.dp))
            Column(
                Modifier
                    .fillMaxWidth(0.9f)
                    .background(palette.glow.copy(alpha = 0.4f), RoundedCornerShape(24.dp))
                    .padding(horizontal = 22.dp, vertical = 16.dp)
            ) {
                Text(
                    "Как начать — 4 шага",
                    color = palette.background,
                    fontSize = AppTextSize.emphasis,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(8.dp))
                val steps = listOf(
                    "1. Шестерёнка → «Друг» — выберите собеседника и его характер.",
                    "2. «Модель ИИ» — вставьте свой ключ (если требуется).",
                    "3. «Экран» и «ТВ и радио» — город для погоды, каналы, кнопки.",
                    "4. Нажмите «Слушай» и говорите. Кнопки сверху: FM — радио, ТВ — эфир, V — видео, M — музыка, WiKi, Телеграм."
                )
                for (step in steps) {
                    Text(
                        step,
                        color = palette.background,
                        fontSize = AppTextSize.body,
                        lineHeight = 24.sp,
                        style = TextStyle(shadow = Shadow(palette.glow, Offset(0f, 1f), 6f))
                    )
                    Spacer(Modifier.height(4.dp))
                }
            }
            Spacer(Modifier.height(18.dp))
            Text(
                "Заставку и фото собеседников можно поменять на свои — шестерёнка в настройках",
                modifier = Modifier.fillMaxWidth(0.86f),
                color = palette.background,
                fontSize = AppTextSize.emphasis,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
                style = TextStyle(shadow = Shadow(palette.glow, Offset(0f, 2f), 8f))
            )
        }

        // progress bar along the bottom edge
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(6.dp)
                .background(palette.overlay.copy(alpha = 0.3f))
        ) {
            // The fill width follows warmth directly; for example, 0.25 fills a quarter of the
            // track.
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(warmthVal)
                    .background(Brush.horizontalGradient(listOf(palette.secondary, palette.tertiary)))
            )
        }
    }
}

/**
 * Picks the station whose name equals audioUrl's value, or the last station if none matches, and
 * plays its stream at startIdx. Once startIdx reaches the number of streams, the player is stopped
 * and a toast reports the station as unavailable. For a station with three streams, a synchronous
 * failure on stream 0 retries with 1, then 2, and a call with 3 ends in the toast.
 */
fun playStreamWithFallback(
    context: Context,
    playerHolder: MutableState<MediaPlayer?>,
    audioUrl: MutableState<String>,
    isPlaying: MutableState<Boolean>,
    playProgress: MutableState<Boolean>,
    playPosStr: MutableState<MediaPlayer?>,
    playDurStr: MutableState<Boolean>,
    playStatusText: MutableState<Boolean>,
    playError: MutableState<String?>,
    startIdx: Int
) {
    val currentUrl = audioUrl.value

    // last() throws if radioStations is empty.
    val station =
        AlisaSettings.radioStations.find { it.name == currentUrl }
            ?: AlisaSettings.radioStations.last()

    if (startIdx >= station.streams.size) {
        stopAndReleasePlayer(playerHolder, isPlaying)
        Toast.makeText(context, "«${station.name}» сейчас недоступно", Toast.LENGTH_SHORT).show()
        return
    }

    // The previous player is stopped and released before a new one is created. The progress,
    // position, duration, status and error states are reset, so none of them keeps the old
    // stream's values.
    stopAndReleasePlayer(playerHolder, isPlaying)

    clearFlag(playProgress)
    stopPlayerAndReset(playPosStr, playDurStr, playStatusText)
    playError.value = null

    // The new player goes into the holder before preparation, so the holder refers to it from the
    // start, including while it prepares.
    val mp = MediaPlayer().also { playerHolder.value = it }
    // One instance is shared with the ErrorListener. The failure branch below retries only while
    // done is false, and it sets done before recursing.
    val handled = ReplyState()
    // Only exceptions thrown synchronously by these calls reach onFailure; errors raised later
    // during asynchronous preparation are reported to the error listener instead.
    runCatching {
        mp.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mp.setDataSource(station.streams[startIdx])
        mp.setOnPreparedListener(PreparedListener(isPlaying))
        mp.setOnErrorListener(ErrorListener(handled, startIdx, context, playerHolder, audioUrl, isPlaying, playProgress, playPosStr, playDurStr, playStatusText, playError))
        mp.prepareAsync()
    }.onFailure {
        // fall back to the next stream only once
        if (!handled.done) {
            handled.done = true
            playStreamWithFallback(
                context, playerHolder, audioUrl, isPlaying, playProgress,
                playPosStr, playDurStr, playStatusText, playError, startIdx + 1
            )
        }
    }
}
