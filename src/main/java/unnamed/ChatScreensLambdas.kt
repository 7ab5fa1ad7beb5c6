// The lambda classes of ChatScreens (an open chat): restart blocks, the message list's items and content, the input bar's handlers.
package unnamed

import android.view.KeyEvent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class NoConnectionUpdate(private val changed: Int, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ChatScreens.noConnectionBanner(composer, RecomposeFlags.update(changed or 1))
}

class ChatHeaderLambda(
    private val title: String, private val syncOk: Boolean, private val memberCount: Int, private val onBack: Function0<Any?>,
    private val compact: Boolean, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        ChatScreens.chatHeader(title, syncOk, memberCount, onBack, compact, composer, RecomposeFlags.update(changed or 1))
}

class MessageInputBarLambda(
    private val text: String, private val onValueChange: FunctionOne, private val onSend: Action2, private val compact: Boolean,
    private val changed: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        ChatScreens.messageInputBar(text, onValueChange, onSend, compact, composer, RecomposeFlags.update(changed or 1))
}

/** A click on the input pill: focuses the text field and shows the keyboard. */
class ClickHandler(private val field: FocusRequester, private val keyboard: Any?, private val kind: Byte) : Action2 {
    override fun invoke(): Any? {
        field.requestFocus()
        (keyboard as? SoftwareKeyboardController)?.show()
        return Unit
    }
}

/** The input pill's focus: keeps the focus flag (the frame is thicker in focus). */
class FieldFocusToggle(private val keyboard: Any?, private val focused: MutableState<Any?>, private val kind: Byte) : FunctionOne {
    override fun invoke(value: Any?): Any? {
        focused.value = (value as FocusState).hasFocus
        return Unit
    }
}

/** The input pill's keys: Enter sends, right moves the focus to the Send button. */
class SendAction(private val send: FocusRequester, private val onSend: Action2, private val kind: Byte) : FunctionOne {
    override fun invoke(value: Any?): Any? {
        val event = value as androidx.compose.ui.input.key.KeyEvent
        return when (event.key.nativeKeyCode) {
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                if (event.type == KeyEventType.KeyUp) onSend.invoke()
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.type == KeyEventType.KeyDown) send.requestFocus()
                true
            }
            else -> false
        }
    }
}

/** The input text's first (saveable) state: empty. */
class DensitySpec(private val kind: Byte) : Action2 {
    override fun invoke(): Any? = mutableStateOf("")
}

/** A day label in the message list. */
class DateSeparatorItem(@JvmField val day: String)

/** A message in the message list. */
class MessageItem(@JvmField val message: MatrixMessage)

/**
 * R8 merged several coroutine blocks into this class, told apart by kind. Kind 18 (ChatScreens) scrolls the
 * message list (first: the items, second: the LazyListState) to its last item; the other kinds belong to their
 * own callers (AvatarLoadCoroutine passes 6) and are not written here.
 */
class ApplyBlock(private val first: Any?, private val second: Any?, completion: Continuation<*>?, private val kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        check(kind.toInt() == 18) { "ApplyBlock kind $kind" }
        val items = first as List<*>
        val state = second as LazyListState
        return suspend { if (items.isNotEmpty()) state.scrollToItem(items.size - 1) }.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** The message list's content: a day label as an info line, a message as a bubble. */
class MessageListContent(private val items: List<*>, private val compact: Boolean) : FunctionOne {
    override fun invoke(value: Any?): Any? {
        (value as LazyListScope).items(items.size) { index ->
            when (val item = items[index]) {
                is DateSeparatorItem -> ChatScreens.infoLine(item.day, currentComposer, 0)
                is MessageItem -> ChatScreens.messageBubble(item.message, compact, currentComposer, 0)
            }
        }
        return Unit
    }
}

/** The input field's onValueChange. */
class InputChange(private val input: MutableState<Any?>, private val kind: Byte) : FunctionOne {
    override fun invoke(value: Any?): Any? {
        input.value = value
        return Unit
    }
}

/** Send: hands the trimmed text on, unless blank, and empties the field. */
class SubmitInput(private val onSend: Function1<Any?, Any?>, private val input: MutableState<Any?>, private val kind: Byte) : Action2 {
    override fun invoke(): Any? {
        val text = (input.value as String).trim()
        if (text.isNotEmpty()) {
            onSend(text)
            input.value = ""
        }
        return Unit
    }
}
