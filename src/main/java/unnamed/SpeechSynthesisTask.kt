package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One text through Yandex SpeechKit (NetworkWorker's variant 0 sends it), as withContext's block:
 * the Ogg/Opus audio, or an exception. The characters sent count towards today's SpeechKit
 * characters through the manager's first listener (onStateUpdate, SettingsUpdater kind 4).
 */
class SpeechSynthesisTask(
    private val manager: TextToSpeechManager,
    private val text: String,
) : suspend (CoroutineScope) -> ByteArray? {

    override suspend fun invoke(scope: CoroutineScope): ByteArray? {
        val audio = suspendCoroutineUninterceptedOrReturn<ByteArray?> { cont ->
            NetworkWorker(manager, text, null, 0.toByte()).invoke(scope, cont)
        }
        manager.onStateUpdate?.invoke(text.length)
        return audio
    }
}
