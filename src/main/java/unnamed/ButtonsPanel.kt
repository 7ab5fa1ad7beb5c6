package unnamed

import android.content.Context
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog

// The «Кнопки на экране» panel (ScreenContent variant 0): one row per main-screen button, each
// shown or hidden and kept as "media_btn_" + key.

/** One button of the main screen: its key (as in "media_btn_" + key) and its label. */
class NavItem(@JvmField val key: String, @JvmField val label: String)

/** A row was chosen: it becomes the highlighted one. */
class SelectIndexAction(private val index: Int, private val active: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        active.value = index
    }
}

/** A row's button: hides the item when it is shown (hide), else shows it (show). */
class ToggleItemAction(
    private val item: NavItem,
    private val isVisible: UnaryFunction,
    private val show: UnaryFunction,
    private val hide: UnaryFunction,
    @Suppress("unused") private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        if (isVisible.invoke(item) as Boolean) hide.invoke(item) else show.invoke(item)
    }
}

/** The panel's remote keys: up and down move the highlight, OK shows or hides the highlighted item. */
class ItemInputHandler(
    private val items: List<*>,
    private val isVisible: UnaryFunction,
    private val show: UnaryFunction,
    private val hide: UnaryFunction,
    private val active: MutableState<Any?>,
) : UnaryFunction {
    override fun invoke(event: Any?): Any? {
        val native = when (event) {
            is KeyEvent -> event
            is androidx.compose.ui.input.key.KeyEvent -> event.nativeKeyEvent
            else -> return false
        }
        if (native.action != KeyEvent.ACTION_DOWN || items.isEmpty()) return false
        val index = (active.value as Number).toInt()
        when (native.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> active.value = maxOf(0, index - 1)
            KeyEvent.KEYCODE_DPAD_DOWN -> active.value = minOf(items.size - 1, index + 1)
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                val item = items.getOrNull(index) as? NavItem ?: return false
                ToggleItemAction(item, isVisible, show, hide, 0).invoke()
            }
            else -> return false
        }
        return true
    }
}

/** Shows the buttons panel over the display dialog; Back and «Готово» close it. */
@Composable
internal fun ButtonsPanelDialog(onClose: () -> Unit) {
    val context: Context = LocalContext.current
    val items = remember {
        ThemePalette.mediaSourceOptions.map { val (key, label) = it as kotlin.Pair<*, *>; NavItem(key as String, label as String) }
    }
    val shown = remember {
        mutableStateMapOf<String, Boolean>().apply { items.forEach { put(it.key, ThemePalette.isMediaButtonEnabled(context, it.key)) } }
    }
    val active = remember { mutableStateOf<Any?>(0) }
    fun setter(on: Boolean) = UnaryFunction {
        val key = (it as NavItem).key
        shown[key] = on
        context.getSharedPreferences("alisa_settings", 0).edit().putBoolean("media_btn_$key", on).apply()
    }
    Dialog(onDismissRequest = onClose) {
        ScreenContent(
            ThemePalette.defaultTheme, items, UnaryFunction { shown[(it as NavItem).key] ?: true }, setter(true),
            setter(false), active, onClose,
        ).invoke(currentComposer, 0)
    }
}
