package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Coroutine scope bound to [view] that runs sessions for a [StateSource], keeping the
 * running one in [pendingJob]. Its context is always read from [scope].
 */
class ViewJobLauncher(
    val view: View,
    val stateHolder: StateHolder,
    private val scope: CoroutineScope,
) : CoroutineScope {
    /**
     * Read through on every access, so this scope always reports the current context of scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val pendingJob = AtomicReference<Any?>(null)

    /**
     * Returns Nothing: it never completes normally and ends only by exception or cancellation.
     */
    suspend fun collectState(ls: StateSource): Nothing {
        val callback = RequestCallback(ls, this, 2)
        val block = LauncherBlock(this, null, 2)
        coroutineScope(SpeechPlayer(callback, pendingJob, block, null))
    }
}
