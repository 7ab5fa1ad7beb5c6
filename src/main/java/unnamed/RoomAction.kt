package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// The room grid's focus callback (ClickModifiers.onEvent) in SettingsScreen: keeps in roomState whether the grid holds the focus.
class RoomAction(private val roomState: MutableState<Any?>, @Suppress("unused") private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(focus: Any?) {
        roomState.value = (focus as FocusState).hasFocus
    }
}
