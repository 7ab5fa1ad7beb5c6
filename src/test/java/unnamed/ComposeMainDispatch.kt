package unnamed

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher is static: a test class that ended with a dispatch posted or a frame callback pending
 * leaves it marked "scheduled" while Robolectric's reset between tests dropped the post and the callback, and then
 * nothing on it runs again (no effect, no recomposition). Posting its callback again, to the handler and as a frame
 * callback, lets it run what it holds and schedule anew. Tests call this before an activity starts.
 */
fun repostComposeMainDispatch() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(name: String) = main.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(main)
    val callback = field("dispatchCallback")
    (field("handler") as Handler).post(callback as Runnable)
    (field("choreographer") as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
}
