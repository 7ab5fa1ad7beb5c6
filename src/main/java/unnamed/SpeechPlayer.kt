package unnamed

import android.media.MediaPlayer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.io.File
import kotlin.coroutines.Continuation

/** One piece of speech is the first commit's SynthPiece: its text and SpeechKit's Ogg/Opus audio, or null for the system voice. */
typealias SpeechChunk = SynthPiece

/**
 * Speaks the chunks of TextToSpeechManager's queue in order: SpeechKit audio through MediaPlayer,
 * the system TextToSpeech when there is none or MediaPlayer fails. Each finished chunk lowers the
 * manager's pendingCount.
 */
class SpeechPlayer(
    private val chunks: Channel<SpeechChunk>,
    private val manager: TextToSpeechManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") tag: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (chunk in chunks) {
            val audio = chunk.audio
            if (audio == null || !play(audio)) speakWithSystemVoice(chunk.text)
            if (manager.pendingCount > 0) manager.pendingCount--
        }
    }

    /** False when MediaPlayer could not play the audio (PlayerErrorHandler reports it). */
    private suspend fun play(audio: ByteArray): Boolean {
        val done = CompletableDeferred<Boolean>()
        val file = File.createTempFile("speech", ".ogg", manager.context.cacheDir)
        val player = MediaPlayer()
        try {
            file.writeBytes(audio)
            manager.mediaPlayer = player
            player.setOnErrorListener(PlayerErrorHandler(manager, done))
            player.setOnCompletionListener { done.complete(true) }
            player.setDataSource(file.path)
            player.prepare()
            player.start()
            return done.await()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            return false
        } finally {
            if (manager.mediaPlayer == player) {
                manager.mediaPlayer = null
                runCatching { player.release() }
            }
            file.delete()
        }
    }

    /** Waits up to a second for the system voice to start, then until it has finished. */
    private suspend fun speakWithSystemVoice(text: String) {
        val engine = manager.ttsEngine
        engine.speak(text)
        var waited = 0
        while (engine.tts?.isSpeaking != true && waited < 1000) {
            delay(50)
            waited += 50
        }
        while (engine.tts?.isSpeaking == true) delay(100)
    }
}
