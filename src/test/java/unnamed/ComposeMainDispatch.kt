package unnamed

import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher is static: a test class that ended with a dispatch posted leaves it marked "scheduled"
 * while Robolectric's looper reset dropped the post, and then nothing on it runs again (no effect, no recomposition).
 * Posting its callback again lets it run what it holds and schedule anew. Tests call this before an activity starts.
 */
fun repostComposeMainDispatch() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(name: String) = main.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(main)
    (field("handler") as Handler).post(field("dispatchCallback") as Runnable)
}
