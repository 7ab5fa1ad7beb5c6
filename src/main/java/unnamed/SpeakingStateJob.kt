/*
 * Polls the speech manager every 60 ms while the scope is active. It writes whether any utterances
 * are pending into isSpeaking on every tick and logs only when that value flips.
 */
package unnamed

import androidx.compose.runtime.MutableState
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SpeakingStateJob(
    private val speechMonitor: TextToSpeechManager,
    private val isSpeaking: MutableState<Boolean>
) {
    suspend fun run(scope: CoroutineScope) {
        var last = false
        while (scope.isActive) {
            val now = speechMonitor.pendingCount > 0
            if (now != last) {
                Log.d("DrugGPT6", "speaking=$now")
                last = now
            }
            isSpeaking.value = now
            delay(60L)
        }
    }
}
