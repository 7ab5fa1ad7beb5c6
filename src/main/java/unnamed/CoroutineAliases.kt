package unnamed

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// Kotlin typealiases and small hand-ons for kotlinx.coroutines names the Kotlin code uses.

typealias CoroutineScope2 = CoroutineScope
typealias ScopeHandle = CoroutineScope
typealias lx = CoroutineScope

// The receiver of the scroll lambdas (ScrollableState.scroll) in CoroutineTask.kt.
typealias lo1 = androidx.compose.foundation.gestures.ScrollScope

// ScopeHandle.context() is the scope's coroutineContext.
fun CoroutineScope.context(): CoroutineContext = coroutineContext

// CoroutineScope2() stands where rememberCoroutineScope() stood: a scope on the UI dispatcher (with
// its frame clock) that is cancelled when the composition forgets the remembered value.
fun CoroutineScope2(): CoroutineScope = RememberedScope()

private class RememberedScope : CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = SupervisorJob() + AndroidUiDispatcher.Main
    override fun onRemembered() {}
    override fun onForgotten() = coroutineContext.cancel()
    override fun onAbandoned() = coroutineContext.cancel()
}

// Hands on to kotlinx.coroutines.delay.
object Scheduler {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}

typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

// The messenger's own classes under the names CoroutineTask.kt gives them.
typealias MessengerUiState = MessengerState
typealias ScreenState = LoadState
typealias WellKnownConfig = LiveKitConfig
