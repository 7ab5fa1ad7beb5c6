package unnamed

// The main screen's parts that MainScreen (AppSettingsInit.kt) draws with its composer in hand.

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/** Runs a composable body in the caller's composer. */
@Suppress("UNCHECKED_CAST")
private fun draw(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

@Composable
private fun Picture(uri: String?, res: Int?, modifier: Modifier) {
    val context = LocalContext.current
    val bitmap = remember(uri) {
        try {
            when {
                uri.isNullOrEmpty() -> null
                uri.startsWith("/") -> BitmapFactory.decodeFile(uri)
                else -> context.contentResolver.openInputStream(Uri.parse(uri))?.use { BitmapFactory.decodeStream(it) }
            }?.asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }
    if (bitmap != null) {
        Image(bitmap, null, modifier, contentScale = ContentScale.Crop)
    } else if (res != null && res != 0) {
        Image(painterResource(res), null, modifier, contentScale = ContentScale.Crop)
    }
}

@Composable
private fun ToolButton(text: String, onClick: Callback?, modifier: Modifier = Modifier) {
    if (onClick != null) Button(onClick = onClick, modifier = modifier) { Text(text) }
}

/** A button of the first commit's ToolbarIconContent: kind 0 «ТВ», 1 «Радио»; selected while it plays. */
@Composable
private fun ToolbarButton(kind: Int, selected: Boolean, onClick: Callback?) {
    if (onClick != null) ToolbarIconContent(selected, ThemePalette.defaultTheme, onClick, remember { MutableInteractionSource() },
        64f, 14f, kind.toByte()).invoke(currentComposer, 0)
}

@Suppress("UNUSED_PARAMETER")
object HomeUi {
    /** The wallpaper picture (uri, else drawable res) filling modifier. */
    fun WallpaperImage(uri: String?, res: Int?, modifier: Modifier, composer: Composer, changed: Int) =
        draw(composer) { Picture(uri, res, modifier) }

    /**
     * The persona's portrait: her own video (a VideoView, VideoViewFactory kind 0), else her picture (custom
     * picture uri, else drawable res; described by VideoViewFactory kind 1). While animate (the «Анимация»
     * setting) is on, the first commit's coroutines move it: PulseAnimationCoroutine's level (while speaking)
     * enlarges it, BlinkCoroutine kind 0 drifts it and kind 1 dims it for a blink, PulseAnimationCoroutine2
     * flashes it.
     */
    @Suppress("UNCHECKED_CAST")
    fun WallpaperLayer(
        res: Int, uri: String?, animate: Boolean, speaking: Boolean, modifier: Modifier, composer: Composer, changed: Int,
    ) = draw(composer) {
        val level = remember { mutableStateOf(0f) }
        val flash = remember { mutableStateOf(0f) }
        val drift = remember { mutableStateOf<Any?>(0f) }
        val blink = remember { mutableStateOf<Any?>(false) }
        if (animate) {
            LaunchedEffect(speaking) { pulseAnimation(speaking, level) }
            LaunchedEffect(Unit) { with(PulseAnimationCoroutine2(flash)) { run() } }
            LaunchedEffect(Unit, BlinkCoroutine(drift, null, 0))
            LaunchedEffect(Unit, BlinkCoroutine(blink, null, 1))
        }
        val portrait = Modifier.fillMaxSize().graphicsLayer {
            if (animate) {
                scaleX = 1f + 0.04f * level.value
                scaleY = scaleX
                translationY = (drift.value as Float) * 4.dp.toPx()
            }
        }
        Box(modifier) {
            if (uri != null && PersonaSettings.getMediaType(uri) == MediaType.VIDEO) {
                key(uri) { AndroidView(VideoViewFactory(uri, 0) as (Context) -> View, portrait) }
            } else {
                Picture(uri, res, portrait.semantics(properties = VideoViewFactory("Собеседник", 1) as SemanticsPropertyReceiver.() -> Unit))
            }
            if (animate && blink.value == true) Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.3f)))
            if (animate && flash.value > 0f) Box(Modifier.matchParentSize().background(Color.White.copy(alpha = 0.2f * flash.value)))
        }
    }

    /** The auto mode mark with its pause, shown while auto mode can run. */
    fun EffectLayer(level: Int, changed: Int, composer: Composer, modifier: Modifier) = draw(composer) {
        Box(modifier.padding(20.dp), contentAlignment = Alignment.TopEnd) { Text("Авто · пауза $level", color = Color.White) }
    }

    /** A titled panel; its content is built anew when count changes. Click opens, long press runs onLong. */
    @OptIn(ExperimentalFoundationApi::class)
    fun Panel(
        id: String, title: String, onOpen: Callback?, onLong: Callback?, count: Int, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = draw(composer) {
        Column(Modifier.padding(20.dp).combinedClickable(onLongClick = onLong, onClick = { onOpen?.invoke() })) {
            Text(title, color = Color.White, fontSize = 12.sp)
            @Suppress("UNCHECKED_CAST")
            key(count) { (content as (Composer, Int) -> Unit).invoke(currentComposer, 0) }
        }
    }

    /** Clock, date and the weather lines (city and summary), each as the clock options ask; big enlarges the time. */
    fun ClockWeather(
        option: Boolean, city: String?, summary: String?, weather: Any?, showClock: Boolean, showDate: Boolean,
        showWeather: Boolean, big: Boolean, onOpen: Callback?, composer: Composer, changed: Int,
    ) = draw(composer) {
        // The first commit's clock loop fills time and date (clock_24h decides the format).
        val context = LocalContext.current
        val time = remember { mutableStateOf("") }
        val date = remember { mutableStateOf("") }
        LaunchedEffect(showClock || showDate) {
            ScreenStateCoroutine().clockLoop(context, mutableStateOf(showClock || showDate), time, date)
        }
        Column {
            if (showClock) Text(time.value, color = Color.White, fontSize = if (big) 72.sp else 40.sp)
            if (showDate) Text(date.value, color = Color.White)
            if (showWeather) {
                if (!city.isNullOrEmpty()) Text(city, color = Color.White)
                if (!summary.isNullOrEmpty()) Text(summary, color = Color.White)
            }
        }
    }

    /**
     * The main screen's content: status and heard text, the stop controls, the toolbar (song «M»,
     * video «V», TV and radio (ToolbarIconContent), wiki, Telegram, Teletype, messenger, avatar, menu; each shown by its flag)
     * and the other actions. Parameters in the order MainScreen passes them (RenderAppScreen's values).
     */
    @OptIn(ExperimentalLayoutApi::class)
    fun HomeContent(
        active: Boolean, status: String?, input: String?, second: Boolean, focus: FocusRequester?,
        autoListen: Boolean, onStop: Callback?, onChatStop: Callback?,
        songShown: Boolean, videoShown: Boolean, tvShown: Boolean, wikiShown: Boolean,
        telegramShown: Boolean, teletypeShown: Boolean, avatarShown: Boolean, onAvatar: Callback?,
        timerOn: Boolean, timer: Int, messengerShown: Boolean,
        radioOn: Boolean, onRadio: Callback?, hasReader: Boolean, readerOn: Boolean, readerName: String?,
        onReader: Callback?, screenOn: Boolean, onClear: Callback?, sessionOn: Boolean, onSession: Callback?,
        songOn: Boolean, onSong: Callback?, songOnAgain: Boolean, onSongStop: Callback?,
        hasItem: Boolean, playing: Boolean, onFind: Callback?, onPicker: Callback?,
        textColor: Color?, scrim: Boolean, modelOn: Boolean, hasSelection: Boolean, onList: Callback?,
        indicator: Boolean, onWiki: Callback?, onTelegram: Callback?, onTeletype: Callback?, onMessenger: Callback?,
        onListen: Callback?, onReset: Callback?, history: Boolean, onColor: Callback?,
        onTagChange: ValueCallback?, onPanel: Callback?, onMenu: Callback?, modifier: Modifier,
        composer: Composer, m0: Int, m1: Int, m2: Int, m3: Int, m4: Int, m5: Int, m6: Int,
    ) = draw(composer) {
        val color = textColor ?: Color.White
        // The remote's Menu key opens the menu as its button does.
        val menuKey = Modifier.onKeyEvent { if (it.key == Key.Menu && it.type == KeyEventType.KeyUp) onMenu?.invoke(); it.key == Key.Menu }
        Column(modifier.fillMaxSize().then(menuKey), verticalArrangement = Arrangement.Bottom) {
            Column(if (scrim) Modifier.background(Color.Black.copy(alpha = 0.45f)).padding(8.dp) else Modifier) {
                if (!status.isNullOrEmpty()) Text(status, color = color, fontSize = 24.sp)
                if (!input.isNullOrEmpty()) Text(input, color = color)
                if (timerOn) Text("Таймер: $timer", color = color)
                if (hasReader) Text((if (readerOn) "Читаю: " else "Книга: ") + readerName, color = color)
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ToolButton("Стоп", onStop, if (focus != null) Modifier.focusRequester(focus) else Modifier)
                ToolButton("Тише", onChatStop)
                ToolButton(if (sessionOn) "Чат: вкл" else "Чат: выкл", onSession)
                if (hasReader) ToolButton(if (readerOn) "Пауза" else "Читать", onReader)
                if (!input.isNullOrEmpty()) ToolButton("Очистить", onClear)
                ToolButton("Сброс", onReset)
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // «M» and «M ■» are ToggleTask: a song plays, or the playing one stops.
                if (songShown) ToolButton(if (songOn) "M ■" else "M", onSong)
                if (videoShown) ToolButton(if (hasItem) "V ■" else "V", onFind)
                if (tvShown) ToolbarButton(0, hasSelection, onList)
                // «Радио» has no flag among the parameters: its switch (media_btn_radio) is read here.
                if (ThemePalette.isMediaButtonEnabled(LocalContext.current, "radio")) ToolbarButton(1, radioOn, onRadio)
                if (wikiShown) ToolButton("Вики", onWiki)
                if (telegramShown) ToolButton("Telegram", onTelegram)
                if (teletypeShown) ToolButton("Телетайп", onTeletype)
                if (messengerShown) ToolButton("Мессенджер", onMessenger)
                if (avatarShown) ToolButton("Аватар", onAvatar)
                ToolButton("Друг", onPicker)
                ToolButton("Слушай", onListen)
                ToolButton("Цвет", onColor)
                ToolButton("Часы ⟳", onPanel)
                ToolButton("Меню", onMenu)
            }
        }
    }
}
