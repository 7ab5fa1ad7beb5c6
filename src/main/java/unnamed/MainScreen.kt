package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Runs a composable body in the given composer, for the screens that RenderAppScreen calls with
 * its composer in hand.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

@Composable
internal fun ToolButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier) { Text(text) }
}

/**
 * The main screen: the toolbar (FM, ТВ, V, M, WiKi, Телеграм, Телетайп, the avatar, the
 * messenger, the menu), the clock, the persona with its status and what was heard, and the
 * listen/stop controls. The Menu key opens the menu too.
 */
@Suppress("UNUSED_PARAMETER")
fun MainScreen(
    editor: Modifier, isActive: Boolean, status: String, input: String, avatar: Int, key: String,
    primary: Boolean, label: String, resId: Int?, secondary: Boolean, conversation: Boolean,
    onStart: Callback, hasReader: Boolean, readerOn: Boolean, readerName: String, onReaderStart: Callback,
    optionOn: Boolean, header: String, footer: String, style: Any?, showClock: Boolean, showDate: Boolean,
    showWeather: Boolean, clockBig: Boolean, onClockOpen: Callback, onRestart: Callback, screenOn: Boolean,
    focus: FocusRequester, listen: Boolean, onStop: Callback, onChatStop: Callback, onInput: Callback,
    sessionOn: Boolean, onSession: Callback, voiceOn: Boolean, onConversation: Callback, voiceOnAgain: Boolean,
    onConversationStop: Callback, songEnabled: Boolean, videoEnabled: Boolean, tvEnabled: Boolean,
    wikiEnabled: Boolean, telegramEnabled: Boolean, teletypeEnabled: Boolean, radioEnabled: Boolean,
    onAvatar: Callback, hasItem: Boolean, playing: Boolean, onPlay: Callback, onPickerOpen: Callback,
    hasSelection: Boolean, onSelect: Callback, indicator: Boolean, onWiki: Callback, onTelegram: Callback,
    onTeletype: Callback, media: Boolean, onMessenger: Callback, theme: Any?, autoTheme: Boolean,
    modelOn: Boolean, autoAvailable: Boolean, delay: Int, sound: Boolean, history: Boolean, timerOn: Boolean,
    timer: Int, timerName: String, size: Int, first: Float, second: Float, third: Float, busy: Boolean,
    historyAgain: Boolean, onColorOpen: Callback, onTagsChange: ValueCallback, compact: Boolean,
    onPersonaSwitch: Callback, onChatReset: Callback, onMenuOpen: Callback,
    composer: Composer, c0: Int, c1: Int, c2: Int, c3: Int, c4: Int, c5: Int, c6: Int, c7: Int, c8: Int,
) = invokeComposable(composer) {
    // The video, TV and radio players are written in the issues of their jobs (7, 8, 10).
    val onMedia: () -> Unit = {}
    Box(
        editor.fillMaxSize().onPreviewKeyEvent {
            val menuKey = it.type == KeyEventType.KeyDown && it.key == Key.Menu
            if (menuKey) onMenuOpen()
            menuKey
        }
    ) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (radioEnabled) ToolButton("FM", rememberRadioToggle())
                if (tvEnabled) ToolButton("ТВ", onMedia)
                if (videoEnabled) ToolButton("V", onMedia)
                if (songEnabled) ToolButton(if (hasItem) "M ■" else "M", onPlay)
                if (wikiEnabled) ToolButton("WiKi", onWiki)
                if (telegramEnabled) ToolButton("Телеграм", onTelegram)
                if (teletypeEnabled) ToolButton("Телетайп", onTeletype)
                ToolButton("Аватар", onAvatar)
                if (media) ToolButton("Мессенджер", onMessenger)
                ToolButton("Меню", onMenuOpen)
            }
            if (showClock || showDate) {
                val now = remember { mutableStateOf(Date()) }
                LaunchedEffect(Unit) {
                    while (true) {
                        delay(1000)
                        now.value = Date()
                    }
                }
                TextButton(onClick = onClockOpen) {
                    if (showClock) Text(SimpleDateFormat("HH:mm", Locale.getDefault()).format(now.value),
                        fontSize = if (clockBig) 64.sp else 32.sp)
                    if (showDate) Text("  " + SimpleDateFormat("d MMMM, EEEE", Locale("ru")).format(now.value))
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Image(painterResource(avatar), label, Modifier.size(160.dp))
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (resId != null) Image(painterResource(resId), null, Modifier.size(32.dp))
                        Text(label, fontSize = 28.sp)
                    }
                    if (status.isNotEmpty()) Text(status)
                    if (input.isNotEmpty()) Text(input)
                    if (header.isNotEmpty()) Text(header)
                    if (footer.isNotEmpty()) Text(footer)
                    if (readerOn) Text(readerName)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (voiceOn) ToolButton("Стоп", onConversationStop, Modifier.focusRequester(focus))
                else ToolButton("Слушай", onConversation, Modifier.focusRequester(focus))
                ToolButton(if (sessionOn) "Чат: вкл" else "Чат: выкл", onSession)
                if (busy) ToolButton("Остановить", onChatStop)
                if (hasReader && !readerOn) ToolButton("Читать", onReaderStart)
                ToolButton("Друг", onPickerOpen)
                ToolButton("Сброс", onChatReset)
            }
        }
    }
    // The listen button takes the focus first, so the remote's keys reach the screen.
    LaunchedEffect(Unit) { focus.requestFocus() }
}
