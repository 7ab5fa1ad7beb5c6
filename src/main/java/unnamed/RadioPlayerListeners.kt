package unnamed

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

/** One-shot flag shared by a stream's setup and its error listener. */
class ReplyState {
    var done = false
}

/** The stream is ready: playback starts and the playing flag is set (radio, and the song player). */
class PreparedListener(
    private val playing: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") variant: Int = 0
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        playing.value = true
    }
}

/** A radio stream failed: the station's next stream is tried, only once per stream. */
fun ErrorListener(
    handled: ReplyState,
    streamIdx: Int,
    context: Context,
    playerHolder: MutableState<MediaPlayer?>,
    audioUrl: MutableState<String>,
    isPlaying: MutableState<Boolean>,
    playProgress: MutableState<Boolean>,
    playPosStr: MutableState<MediaPlayer?>,
    playDurStr: MutableState<Boolean>,
    playStatusText: MutableState<Boolean>,
    playError: MutableState<String?>
) = MediaPlayer.OnErrorListener { _, _, _ ->
    if (!handled.done) {
        handled.done = true
        playStreamWithFallback(
            context, playerHolder, audioUrl, isPlaying, playProgress,
            playPosStr, playDurStr, playStatusText, playError, streamIdx + 1
        )
    }
    true
}
