package unnamed

import androidx.compose.runtime.MutableState

/** What ScreenStateCoroutine.consumeLatest does with the latest item of its channel, given its two states. */
fun interface ItemHandler {
    suspend fun handle(item: Any?, firstState: MutableState<*>, secondState: MutableState<*>)
}
