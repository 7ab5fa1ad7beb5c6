// R8-named holders of androidx.compose.ui/foundation input modifiers: focus, keys and clicks.
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent

/** FocusChangedModifierKt.onFocusChanged */
object cj2 {
    /**
     * Each focus change is passed to onFocusChanged.i as a FocusState, and its result is
     * discarded.
     */
    @JvmStatic fun a(m: Modifier, onFocusChanged: fd0): Modifier = m.onFocusChanged { state: FocusState -> onFocusChanged.i(state) }
}

/** FocusableKt.focusable(interactionSource), mask 3: enabled and the source left at their defaults. */
object gj2 {
    /**
     * Bit 2 of mask replaces the given source with null, and enabled keeps focusable's default.
     * For example, mask 3 contains bit 2, so any interactionSource passed in is ignored.
     */
    @JvmStatic fun b(m: Modifier, interactionSource: MutableInteractionSource?, mask: Int): Modifier =
        m.focusable(interactionSource = if (mask and 2 != 0) null else interactionSource)
}

/** KeyInputModifierKt: a is onPreviewKeyEvent, b is onKeyEvent. */
object tj2 {
    /**
     * onKey.i has to return a Boolean, because any other result makes the cast throw. A true
     * result marks the event as consumed.
     */
    @JvmStatic fun a(m: Modifier, onKey: fd0): Modifier = m.onPreviewKeyEvent { event: KeyEvent -> onKey.i(event) as Boolean }
    /**
     * Follows the same Boolean rule, but as an ordinary key handler instead of a preview handler.
     */
    @JvmStatic fun b(m: Modifier, onKey: fd0): Modifier = m.onKeyEvent { event: KeyEvent -> onKey.i(event) as Boolean }
}

/** ClickableKt.combinedClickable(onLongClick, onClick). */
object mz1 {
    /**
     * Each lambda calls a on its own argument, and no interaction source or indication is given.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic fun a(m: Modifier, onLongClick: dd0, onClick: dd0): Modifier =
        m.combinedClickable(onLongClick = { onLongClick.a() }, onClick = { onClick.a() })
}
