package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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

/**
 * «Экран»: the first commit's SettingsScreen over the values and save actions RenderAppScreen passes
 * (SettingsWriter kinds 24–29, SettingsUpdater kinds 0, 1 and 5–8, SplashSettingsAction kinds 1 and
 * 2, the buttons map), so a change shows at once on the main screen. Below it the rows
 * SettingsScreen has not.
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsDialog(
    fullscreen: Boolean, splashPath: String, splashSound: Boolean, secondaryOn: Boolean, onSecondaryChange: ValueCallback,
    animation: Boolean, onAnimationChange: ValueCallback, onFullscreenChange: ValueCallback, textColor: String,
    onTextColorChange: ValueCallback, clockShown: Boolean, city: String, onClockShownChange: ValueCallback,
    onCityChange: ValueCallback, shownButtons: PreferenceMap, onButtonToggle: PairCallback, onLocate: Callback,
    onLaunch: Callback, onSplashReset: Callback, onSplashSoundChange: ValueCallback, splashOn: Boolean,
    onSplashOnChange: ValueCallback, hideText: Boolean, onHideTextChange: ValueCallback, avatar3d: Boolean,
    onAvatar3dChange: ValueCallback, rectButtons: Boolean, onRectButtonsChange: ValueCallback, buttonSize: Int,
    onButtonSizeChange: ValueCallback, roomBackground: String, onChooseBackground: Callback, onReturnRoom: Callback,
    room: Int, onRoomChange: ValueCallback, azimuth: Float, vertical: Float, distance: Float,
    onCameraChange: TripleCallback, onCameraReset: Callback, onCameraSetup: Callback, onAnyDesk: Callback,
    onWatchSplash: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Экран", onClose) {
        val context = LocalContext.current
        val prefs = remember { context.getSharedPreferences("alisa_settings", 0) }
        SettingsScreen(
            ThemeSettings.LocalAppTheme.current, remember { mutableStateOf(1f) }, buttonSize, avatar3d, roomBackground,
            room, azimuth, vertical, distance, onCameraSetup, {}, false, {}, onLocate, city, splashPath, onClose,
            fullscreen, onFullscreenChange, animation, onAnimationChange, hideText, onHideTextChange, onAvatar3dChange,
            rectButtons, onRectButtonsChange, onButtonSizeChange, onChooseBackground, onReturnRoom,
            remember { mutableStateOf<Any?>(false) }, onRoomChange, shownButtons, onButtonToggle, clockShown,
            onClockShownChange, { t: Any? -> onCityChange((t as Triple<*, *, *>).first) }, textColor, onTextColorChange,
            splashOn, onSplashOnChange, onLaunch, onSplashReset, onWatchSplash, splashSound,
            onSplashSoundChange,
        ).invoke(currentComposer, 0)
        Toggle("Непрерывный разговор", secondaryOn, onSecondaryChange)
        val colorMusic = remember { mutableStateOf(prefs.getBoolean("color_music", false)) }
        val musicWriter = remember { SettingsWriter(context, colorMusic, 2.toByte()) }
        Toggle("Цветомузыка", colorMusic.value) { musicWriter.invoke(it) }
        val panel = remember { mutableStateOf(false) }
        ToolButton("Кнопки на экране", { panel.value = true })
        if (panel.value) ButtonsPanelDialog { panel.value = false }
        val filePanel = remember { mutableStateOf(false) }
        ToolButton("Сохранить или загрузить настройки", { filePanel.value = true })
        if (filePanel.value) SettingsFileDialog { filePanel.value = false }
        ToolButton("Открыть AnyDesk", onAnyDesk)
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

/**
 * «Общие»: the first commit's AppSettingsScreen over the values and SettingsWriter actions (kinds
 * 6–16) RenderAppScreen passes: video source and YouTube key, chanson and Russian songs, Russian and
 * top videos and their length, the avatar set, the AnyDesk button, and the Wikipedia text size and
 * dark mode.
 */
@Suppress("UNUSED_PARAMETER")
fun DisplayDialog(
    chanson: Boolean, russian: Boolean, videoRussian: Boolean, topOnly: Boolean, minutes: Int, source: String,
    youtubeKey: String, onSourceChange: ValueCallback, onYoutubeKeyChange: ValueCallback, wikiZoom: Int,
    wikiDark: Boolean, onChansonChange: ValueCallback, onRussianChange: ValueCallback, onVideoRussianChange: ValueCallback,
    onTopOnlyChange: ValueCallback, onMinutesChange: ValueCallback, avatarSet: Int, onAvatarSetChange: ValueCallback,
    anyDesk: Boolean, onAnyDeskChange: ValueCallback, onWikiZoomChange: ValueCallback, onWikiDarkChange: ValueCallback,
    onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    // RenderAppScreen passes SettingsWriter instances, which are the R8 fd0 AppSettingsScreen takes.
    fun f(action: ValueCallback) = action as fd0
    val close = remember(onClose) { object : dd0 { override fun a(): Any? = onClose() } }
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AppSettingsScreen(
            ThemePalette.defaultTheme, rememberScrollState(), anyDesk, f(onAnyDeskChange), avatarSet, source, close,
            chanson, f(onChansonChange), russian, f(onRussianChange), videoRussian, f(onVideoRussianChange), topOnly,
            f(onTopOnlyChange), minutes, f(onMinutesChange), f(onAvatarSetChange), f(onSourceChange), youtubeKey,
            f(onYoutubeKeyChange), wikiZoom, f(onWikiZoomChange), wikiDark, f(onWikiDarkChange),
        ).invoke(currentComposer, 0)
    }
}

/**
 * The 3D camera calibration: the first commit's CalibrationContent (rotation, vertical offset and
 * distance) over the offsets RenderAppScreen passes, changed by TintChangeAction and reset by
 * ContextStatesAction (ClampedTransformFunction and resetVolumeLevels, saving avatar_offset_x/y/z).
 */
@Suppress("UNUSED_PARAMETER")
fun ColorDialog(
    azimuth: Float, vertical: Float, distance: Float, onCameraChange: TripleCallback, onReset: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        CalibrationContent(
            ThemePalette.defaultTheme, azimuth, vertical, distance,
            { t: Any? -> (t as Triple<*, *, *>).let { onCameraChange(it.first, it.second, it.third) } }, onReset, onClose,
        ).invoke(currentComposer, 0)
    }
}

/** The recent pictures to pick from (name, Uri pairs), and a button that opens the file picker. */
@Suppress("UNUSED_PARAMETER")
fun ListDialog(
    list: List<*>, onSelect: ValueCallback, onLaunch: Callback, onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    SettingsCard("Выберите", onClose) {
        if (list.isEmpty()) Text("Список пуст")
        for (item in list) {
            val label = when (item) {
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
