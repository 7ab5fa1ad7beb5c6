// FocusRequester.requestFocus() for Java callers (the Kotlin method is hidden from Java).
package unnamed

import androidx.compose.ui.focus.FocusRequester

object FocusRequests {
    @JvmStatic
    fun request(requester: FocusRequester) {
        requester.requestFocus()
    }
}
