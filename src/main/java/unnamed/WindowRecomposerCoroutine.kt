package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// ScreenStateCoroutine's bindView: a copy of compose-ui's window recomposer coroutine (WindowRecomposer.android.kt); the real library runs its own.

/** Запускает рекомпозицию; по завершении останавливает слежение за масштабом анимаций и снимает наблюдатель. */
suspend fun CoroutineScope.bindView(
    durationScale: DurationScale?,
    recomposer: Recomposer,
    owner: LifecycleOwner,
    observer: LifecycleObserver,
    view: View,
) {
    var scaleJob: Job? = null
    try {
        scaleJob = if (durationScale != null) {
            val scaleFlow = AnimationScale.flowFor(view.context.applicationContext)
            // The current value is set before collecting, so the first frames use the real
            // scale.
            durationScale.scale.floatValue = scaleFlow.value
            launch { scaleFlow.collect { durationScale.scale.floatValue = it } }
        } else {
            null
        }
        recomposer.runRecomposeAndApplyChanges()
    } finally {
        // This runs even when recomposition is cancelled, so the collector and the observer
        // are always released.
        scaleJob?.cancel()
        owner.lifecycle.removeObserver(observer)
    }
}
