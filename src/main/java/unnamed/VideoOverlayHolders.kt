// Renamed static holders of androidx.compose.ui/foundation modifiers, as the video overlay (VoicePlaybackScreen) calls them.
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent

/** FocusableKt.focusable; mask bit 1 leaves enabled at true, bit 2 the interaction source at null. */
object FocusableModifiers {
    @JvmStatic fun focusable(m: Modifier, interactionSource: MutableInteractionSource?, mask: Int): Modifier =
        m.focusable(enabled = true, interactionSource = if (mask and 2 != 0) null else interactionSource)
}

/** FocusRequesterModifierKt.focusRequester */
object FocusRequesterModifiers {
    @JvmStatic fun focusRequester(m: Modifier, requester: FocusRequester): Modifier = m.focusRequester(requester)
}

/** KeyInputModifierKt.onKeyEvent */
object KeyEventModifiers {
    @JvmStatic fun onKeyEvent(m: Modifier, onKey: Function1<Any?, Any?>): Modifier =
        m.onKeyEvent { event: KeyEvent -> onKey(event) as Boolean }
}

/** FocusChangedModifierKt.onFocusChanged */
object FocusChangeModifiers {
    @JvmStatic fun onFocusChanged(m: Modifier, onChange: Function1<Any?, Any?>): Modifier =
        m.onFocusChanged { state: FocusState -> onChange(state) }
}
