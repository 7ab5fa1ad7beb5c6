package unnamed

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

// The settings dialogs RenderAppScreen opens from the menu. Each shows its values, hands every
// change to the save callback it got, and closes through onClose (its button or Back).

@Composable
private fun SettingsCard(title: String, onClose: Callback, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        val first = remember { FocusRequester() }
        Column(
            Modifier.background(MaterialTheme.colorScheme.surface).padding(24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            ToolButton("Закрыть", onClose, Modifier.focusRequester(first))
            content()
        }
        LaunchedEffect(Unit) { first.requestFocus() }
    }
}

/** A yes/no row: pressing the button hands the other value to onChange. */
@Composable
private fun Toggle(label: String, on: Boolean, onChange: (Any?) -> Unit) {
    ToolButton("$label: " + (if (on) "Да" else "Нет"), { onChange(!on) })
}

/** A number row with − and + buttons, kept within min..max. */
@Composable
private fun Stepper(label: String, value: Int, min: Int, max: Int, step: Int, onChange: (Any?) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ToolButton("−", { onChange(maxOf(min, value - step)) })
        Text("$label: $value")
        ToolButton("+", { onChange(minOf(max, value + step)) })
    }
}

/** A text field that saves on every edit. */
@Composable
private fun Field(label: String, value: String, onChange: (Any?) -> Unit) {
    OutlinedTextField(value = value, onValueChange = { onChange(it) }, label = { Text(label) }, singleLine = true)
}

/** Picks one of the (value, label) pairs: each press moves to the next one. */
@Composable
private fun Choice(label: String, value: Any?, options: List<*>, onChange: (Any?) -> Unit) {
    val pairs = options.map { it as kotlin.Pair<*, *> }
    val index = pairs.indexOfFirst { it.first == value }
    val shown = if (index >= 0) pairs[index].second else value
    ToolButton("$label: $shown", { onChange(pairs[(index + 1).mod(pairs.size)].first) })
}

/**
 * «Общие»: listening, sound, theme, the city, the toolbar buttons, the wake word, the timer, text
 * size and tints, import of settings, then what and how to search in music and video, the AnyDesk
 * button and its launch, the avatar set, the video source with its YouTube key, and the Wikipedia
 * text size and dark mode (these last ones are saved by SettingsWriter under their own keys).
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsDialog(
    primaryOn: Boolean, wake: String, wakeOn: Boolean, secondaryOn: Boolean, onSecondaryChange: ValueCallback,
    soundOn: Boolean, onSoundChange: ValueCallback, onPrimaryChange: ValueCallback, theme: String,
    onThemeChange: ValueCallback, optionOn: Boolean, location: String, onOptionChange: ValueCallback,
    onLocationChange: ValueCallback, tags: PreferenceMap, onTagToggle: PairCallback, onLocate: Callback,
    onLaunch: Callback, onWakeReset: Callback, onWakeChange: ValueCallback, sensitive: Boolean,
    onSensitiveChange: ValueCallback, screenOn: Boolean, onScreenChange: ValueCallback, historyOn: Boolean,
    onHistoryChange: ValueCallback, timerOn: Boolean, onTimerEnabledChange: ValueCallback, timer: Int,
    onTimerChange: ValueCallback, timerLabel: String, onImport: Callback, onTimerLabelReset: Callback,
    textSize: Int, onTextSizeChange: ValueCallback, first: Float, second: Float, third: Float,
    onTintChange: TripleCallback, onTintReset: Callback, onOpenColor: Callback, onAnyDesk: Callback,
    onOpenChat: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Общие", onClose) {
        Toggle("Слушать", primaryOn, onPrimaryChange)
        Toggle("Непрерывный разговор", secondaryOn, onSecondaryChange)
        Toggle("Звук", soundOn, onSoundChange)
        Choice("Тема", theme, listOf("dark" to "тёмная", "light" to "светлая"), onThemeChange)
        Toggle("Подсказки", optionOn, onOptionChange)
        Toggle("Экран не гаснет", screenOn, onScreenChange)
        Toggle("Хранить историю", historyOn, onHistoryChange)
        Field("Город", location, onLocationChange)
        ToolButton("Определить город", onLocate)
        Text("Кнопки главного экрана")
        for (tag in listOf("song", "video", "tv", "wiki", "telegram", "teletype")) {
            val on = tags[tag] as Boolean? ?: true
            ToolButton("$tag: " + (if (on) "Да" else "Нет"), { onTagToggle(tag, !on) })
        }
        Toggle("Слово-обращение", wakeOn, onWakeChange)
        Text("Слово: $wake")
        ToolButton("Сбросить слово", onWakeReset)
        Toggle("Чуткое распознавание", sensitive, onSensitiveChange)
        Toggle("Таймер", timerOn, onTimerEnabledChange)
        Stepper("Минут", timer, 1, 240, 5, onTimerChange)
        if (timerLabel.isNotEmpty()) Text(timerLabel)
        ToolButton("Сбросить надпись", onTimerLabelReset)
        Stepper("Размер текста", textSize, 10, 60, 2, onTextSizeChange)
        ToolButton("Цвета", onOpenColor)
        ToolButton("Речь и голос (система)", onLaunch)
        ToolButton("Настройки из файла", onImport)
        val filePanel = remember { mutableStateOf(false) }
        ToolButton("Сохранить или загрузить настройки", { filePanel.value = true })
        if (filePanel.value) SettingsFileDialog { filePanel.value = false }
        ToolButton("Заставка", onOpenChat)
        ToolButton("Открыть AnyDesk", onAnyDesk)
        GeneralSearchSection(onClose)
    }
}

/** «Настройки из файла» (FileDownloadScreen): export to Download/Телетайп, or pick a backup and load it. */
@Composable
private fun SettingsFileDialog(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf("Выгрузка сохраняет настройки и ваши файлы в Download/Телетайп.") }
    val stage = remember { mutableStateOf("actions") }
    val entries = remember { mutableStateOf<List<*>>(emptyList<Any?>()) }
    val selected = remember { mutableStateOf<Any?>(null) }
    val info = remember { mutableStateOf<WeatherCitiesInfo?>(null) }
    Dialog(onDismissRequest = onClose) {
        FileDownloadScreen(ThemePalette.defaultTheme, status, stage, entries, scope, context, selected, info, true, onClose)
            .invoke(currentComposer, 0)
    }
}

/** A row's value, read from prefs once, and the SettingsWriter of its kind that saves a change. */
@Composable
private fun <T> saved(kind: Int, read: (Context) -> T): kotlin.Pair<T, fd0> {
    val context = LocalContext.current
    val state = remember { mutableStateOf(read(context)) }
    return state.value to remember { SettingsWriter(context, state, kind.toByte()) }
}

/**
 * The «Общие» options the app keeps in prefs itself: the first commit's AppSettingsScreen, its rows
 * saved by SettingsWriter kinds 6–16. It scrolls itself, so it gets a bounded height in this column.
 */
@Composable
private fun GeneralSearchSection(onClose: Callback) {
    val (chanson, onChanson) = saved(8) { AlisaSettings.isRandomChansonOnly(it) }
    val (russian, onRussian) = saved(9) { AlisaSettings.isRandomRussianOnly(it) }
    val (videoRussian, onVideoRussian) = saved(10) { AlisaSettings.isVideoRussianOnly(it) }
    val (topOnly, onTopOnly) = saved(11) { AlisaSettings.isVideoTopOnly(it) }
    val (minutes, onMinutes) = saved(12) { AlisaSettings.getVideoMaxMinutes(it) }
    val (avatarSet, onAvatarSet) = saved(13) { PersonaSettings.getAvatarSet(it) }
    val (anyDesk, onAnyDesk) = saved(14) { ThemePalette.isAnydeskButtonEnabled(it) }
    val (source, onSource) = saved(6) { AlisaSettings.getVideoSource(it) }
    val (youtubeKey, onYoutubeKey) = saved(7) { AlisaSettings.getYoutubeApiKey(it) }
    val (wikiZoom, onWikiZoom) = saved(15) { it.getSharedPreferences("alisa_settings", 0).getInt("wiki_text_zoom", 160) }
    val (wikiDark, onWikiDark) = saved(16) { AlisaSettings.isWikiDark(it) }
    val close = remember(onClose) { object : dd0 { override fun a(): Any? = onClose() } }
    Box(Modifier.heightIn(max = 600.dp)) {
        AppSettingsScreen(
            ThemePalette.defaultTheme, rememberScrollState(), anyDesk, onAnyDesk, avatarSet, source, close, chanson,
            onChanson, russian, onRussian, videoRussian, onVideoRussian, topOnly, onTopOnly, minutes, onMinutes,
            onAvatarSet, onSource, youtubeKey, onYoutubeKey, wikiZoom, onWikiZoom, wikiDark, onWikiDark,
        ).invoke(currentComposer, 0)
    }
}

/**
 * «Экран»: clock, date, seconds and battery, the layout size, font and background, the display
 * mode and mirroring, the avatar mode and the media buttons.
 */
@Suppress("UNUSED_PARAMETER")
fun DisplayDialog(
    timeOn: Boolean, dateOn: Boolean, secondsOn: Boolean, batteryOn: Boolean, layout: Int, font: String,
    background: String, onFontChange: ValueCallback, onBackgroundChange: ValueCallback, displayMode: Int,
    mirrored: Boolean, onTimeChange: ValueCallback, onDateChange: ValueCallback, onSecondsChange: ValueCallback,
    onBatteryChange: ValueCallback, onLayoutChange: ValueCallback, avatarMode: Int, onAvatarModeChange: ValueCallback,
    mediaOn: Boolean, onMediaChange: ValueCallback, onDisplayModeChange: ValueCallback, onMirrorChange: ValueCallback,
    onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Экран", onClose) {
        Toggle("Время", timeOn, onTimeChange)
        Toggle("Дата", dateOn, onDateChange)
        Toggle("Секунды", secondsOn, onSecondsChange)
        Toggle("Батарея", batteryOn, onBatteryChange)
        Stepper("Размер кнопок", layout, 0, 2, 1, onLayoutChange)
        Field("Шрифт", font, onFontChange)
        Field("Фон", background, onBackgroundChange)
        Stepper("Режим экрана", displayMode, 0, 2, 1, onDisplayModeChange)
        Toggle("Зеркально", mirrored, onMirrorChange)
        Choice("Аватар", avatarMode, listOf(0 to "портрет", 1 to "рисованный", 2 to "3D"), onAvatarModeChange)
        ScreenSection(mediaOn, onMediaChange, onClose)
    }
}

/**
 * The «Экран» content (SettingsScreen) over the prefs it shows, each saved by the first commit's
 * SettingsUpdater / SettingsWriter kind; mediaOn is its switch for all the media buttons. Below it
 * the colour music switch and the buttons panel (ScreenContent), which SettingsScreen has not.
 */
@Composable
private fun ScreenSection(mediaOn: Boolean, onMediaChange: ValueCallback, onClose: Callback) {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences("alisa_settings", 0) }
    fun <T> state(value: T): MutableState<T> = mutableStateOf(value)
    val buttonSize = remember { state(prefs.getInt("button_size", 1)) }
    val rectButtons = remember { state(prefs.getBoolean("rect_buttons", false)) }
    val hideText = remember { state(prefs.getBoolean("hide_text", false)) }
    val fullscreen = remember { state(prefs.getBoolean("fullscreen_background", false)) }
    val animation = remember { state(prefs.getBoolean("portrait_animation", false)) }
    val textColor = remember { state(ThemePalette.getUiTextColor(context)) }
    val colorMusic = remember { state(prefs.getBoolean("color_music", false)) }
    val splashOn = remember { state(prefs.getBoolean("splash_enabled", true)) }
    val splashSound = remember { state(prefs.getBoolean("splash_sound", true)) }
    val splashPath = remember { state(CustomSplash.path(context)) }
    val avatar3d = remember { state(prefs.getBoolean("avatar_3d", false)) }
    val room = remember { state(prefs.getInt("bg_room_choice", 0)) }
    val roomBackground = remember { state(prefs.getString("custom_background_path", "") ?: "") }
    val clockShown = remember { state(WeatherCities.isClockWeatherEnabled(context)) }
    val city = remember { state(WeatherCities.getSavedCity(context)) }
    val shown = remember {
        mutableStateMapOf<Any?, Any?>().apply {
            for (option in ThemePalette.mediaSourceOptions) {
                val key = (option as kotlin.Pair<*, *>).first as String
                put(key, ThemePalette.isMediaButtonEnabled(context, key))
            }
        }
    }
    val camera = remember { state(false) }
    val offsets = remember(camera.value) { listOf("x", "y", "z").map { prefs.getFloat("avatar_offset_$it", 0f) } }
    val scope = rememberCoroutineScope()
    fun updater(state: MutableState<*>, kind: Int) = SettingsUpdater(context, state, kind.toByte())
    fun writer(state: MutableState<*>, kind: Int) = SettingsWriter(context, state, kind.toByte())
    // BackgroundTask kind 2 copies the picked picture or video to splash_custom.jpg or
    // splash_custom_video and keeps its path in "splash_custom_path".
    val pickSplash = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) BackgroundTask(context, uri, splashPath, splashOn, null, 2.toByte()).invokeSuspend(Unit)
    }
    val cityWriter = writer(city, 28)
    SettingsScreen(
        ThemeSettings.LocalAppTheme.current, remember { state(1f) }, buttonSize.value, avatar3d.value, roomBackground.value,
        room.value, offsets[0], offsets[1], offsets[2], { camera.value = true }, {}, mediaOn, onMediaChange,
        ClientAction(scope, context, city, 0), city.value, splashPath.value, onClose, fullscreen.value,
        writer(fullscreen, 25), animation.value, writer(animation, 24), hideText.value, updater(hideText, 1),
        updater(avatar3d, 5), rectButtons.value, updater(rectButtons, 6), updater(buttonSize, 7), {},
        SplashSettingsAction(context, roomBackground, 2.toByte()), remember { state<Any?>(false) }, updater(room, 8),
        shown, PreferenceWriter(shown, context, 0.toByte()), clockShown.value, writer(clockShown, 27),
        { t: Any? -> cityWriter.invoke((t as Triple<*, *, *>).first) }, textColor.value, writer(textColor, 26),
        splashOn.value, updater(splashOn, 0), { pickSplash.launch("*/*") },
        SplashSettingsAction(context, splashPath, 1.toByte()), {}, splashSound.value, writer(splashSound, 29),
    ).invoke(currentComposer, 0)
    val musicWriter = remember { writer(colorMusic, 2) }
    Toggle("Цветомузыка", colorMusic.value) { musicWriter.invoke(it) }
    if (camera.value) CalibrationDialog { camera.value = false }
    val panel = remember { state(false) }
    ToolButton("Кнопки на экране", { panel.value = true })
    if (panel.value) ButtonsPanelDialog { panel.value = false }
}

/**
 * The 3D camera calibration (CalibrationContent): rotation, vertical offset and distance, kept in
 * ranges and saved as avatar_offset_x/y/z by ClampedTransformFunction; the scene page gets them
 * through setCamera.
 */
@Composable
private fun CalibrationDialog(onClose: () -> Unit) {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences("alisa_settings", 0) }
    val x = remember { mutableStateOf(prefs.getFloat("avatar_offset_x", 0f)) }
    val y = remember { mutableStateOf(prefs.getFloat("avatar_offset_y", 0f)) }
    val z = remember { mutableStateOf(prefs.getFloat("avatar_offset_z", 0f)) }
    val transform = remember { ClampedTransformFunction(context, x, y, z, 0.toByte()) }
    Dialog(onDismissRequest = onClose) {
        CalibrationContent(
            ThemePalette.defaultTheme, x.value, y.value, z.value,
            { t: Any? -> (t as Triple<*, *, *>).let { transform.apply(it.first, it.second, it.third) } },
            { transform.apply(0f, 0f, 0f) }, onClose,
        ).invoke(currentComposer, 0)
    }
}

/** The three tint sliders as steps of 0.05 between 0 and 1, and a reset. */
@Suppress("UNUSED_PARAMETER")
fun ColorDialog(
    first: Float, second: Float, third: Float, onTintChange: TripleCallback, onReset: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Цвета", onClose) {
        val values = listOf(first, second, third)
        listOf("Красный", "Зелёный", "Синий").forEachIndexed { i, name ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                fun set(v: Float) {
                    val next = values.toMutableList().also { it[i] = v.coerceIn(0f, 1f) }
                    onTintChange(next[0], next[1], next[2])
                }
                ToolButton("−", { set(values[i] - 0.05f) })
                Text("$name: ${Math.round(values[i] * 100)}%")
                ToolButton("+", { set(values[i] + 0.05f) })
            }
        }
        ToolButton("Сбросить", onReset)
    }
}

/** A list to pick from (NamedItem, a (name, value) pair or text), and a button that opens the file picker. */
@Suppress("UNUSED_PARAMETER")
fun ListDialog(
    list: List<*>, onSelect: ValueCallback, onLaunch: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Выберите", onClose) {
        if (list.isEmpty()) Text("Список пуст")
        for (item in list) {
            val label = when (item) {
                is NamedItem -> item.name
                is kotlin.Pair<*, *> -> item.first.toString()
                else -> item.toString()
            }
            ToolButton(label, { onSelect(item) })
        }
        ToolButton("Выбрать файл…", onLaunch)
    }
}

/** «Сведения»: the text about the user, edited in place, and the welcome card again. */
@Suppress("UNUSED_PARAMETER")
fun InfoDialog(
    text: String, onChange: ValueCallback, onIntroOpen: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Сведения", onClose) {
        val draft = remember { mutableStateOf(text) }
        OutlinedTextField(value = draft.value, onValueChange = { draft.value = it }, label = { Text("О себе") })
        ToolButton("Сохранить", { onChange(draft.value) })
        ToolButton("Приветствие", onIntroOpen)
    }
}
