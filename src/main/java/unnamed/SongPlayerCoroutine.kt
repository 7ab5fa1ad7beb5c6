/*
 * Searches a track on the IO dispatcher and plays it in a fresh MediaPlayer, chaining onward
 * through startSplashSequence. songPlayer and both listeners share the same MutableState objects:
 * retryCount resets when a song prepares and grows on each failure, and autoPickState gates every
 * automatic restart. Each failure calls stopPlayerAndReset before any retry, and the retry is
 * launched in launchScope after 800 ms.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

private suspend fun CoroutineScope.songPlayer(context: Context, playerState: MutableState<MediaPlayer?>, launchScope: CoroutineScope, shuffleEnabled: MutableState<Boolean>, repeatEnabled: MutableState<Boolean>, searchingState: MutableState<Boolean>, autoPickState: MutableState<Boolean>, retryCount: MutableState<Int>, songState: MutableState<Boolean>) {
    // Shuffle and repeat are read once before the search, so toggling them during the search does
    // not affect this pick.
    val shuffle = shuffleEnabled.value
    val repeat = repeatEnabled.value
    val selected = withContext(Dispatchers.IO) { ArchiveTrackSearch(shuffle, repeat) }
    // With no track, the search flag is cleared and a toast is shown; if auto-pick was on, it is
    // also switched off.
    if (selected == null) {
        searchingState.value = false
        if (booleanValue(autoPickState)) {
            autoPickState.value = false
            Toast.makeText(context, "Песни не нашлись — выключил подбор", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Не удалось найти песню", Toast.LENGTH_SHORT).show()
        }
        return
    }
    searchingState.value = false
    // Each song gets a fresh player, put into playerState before setup so the failure path below
    // resets this same instance.
    val player = MediaPlayer()
    playerState.value = player
    // Only exceptions thrown synchronously during setup are caught here; errors after prepareAsync
    // arrive through the ErrorListener instead.
    val failed = runCatching {
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        player.setDataSource(selected.url)
        val onPrepared = PreparedListener(songState, 1)
        // retryCount returns to 0 before the wrapped listener runs, so each prepared song restarts
        // the failure budget.
        player.setOnPreparedListener { mp ->
            retryCount.value = 0
            onPrepared.onPrepared(mp)
        }
        player.setOnCompletionListener(CompletionListener(this, launchScope, playerState, songState, searchingState, autoPickState, shuffleEnabled, repeatEnabled, retryCount, context))
        player.setOnErrorListener(ErrorListener(this, launchScope, playerState, songState, searchingState, retryCount, autoPickState, shuffleEnabled, repeatEnabled, context))
        player.prepareAsync()
    }.isFailure
    if (failed) {
        stopPlayerAndReset(playerState, songState, searchingState)
        retryCount.value += 1
        // Retries only while auto-pick is on and fewer than 3 failures have been counted since the
        // last song that prepared.
        if (booleanValue(autoPickState) && retryCount.value < 3) {
            // From 0, the first and second failures give 1 and 2 and retry; the third gives 3 and
            // gives up.
            launchScope.launch {
                delay(800L)
                // Auto-pick is checked again after the 800 ms wait, so turning it off in that
                // window cancels the retry.
                if (booleanValue(autoPickState)) {
                    startSplashSequence(launchScope, searchingState, context, playerState, shuffleEnabled, repeatEnabled, autoPickState, retryCount, songState)
                }
            }
        } else {
            // Giving up turns auto-pick off so no listener restarts the chain, then tells the
            // user.
            autoPickState.value = false
            Toast.makeText(context, "Не удалось включить песню", Toast.LENGTH_SHORT).show()
        }
    }
}

/** The body startSplashSequence launches: searches a song, then plays it. */
fun SongPlayerCoroutine(context: Context, playerState: MutableState<MediaPlayer?>, launchScope: CoroutineScope, shuffleEnabled: MutableState<Boolean>, repeatEnabled: MutableState<Boolean>, searchingState: MutableState<Boolean>, autoPickState: MutableState<Boolean>, retryCount: MutableState<Int>, songState: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { songPlayer(context, playerState, launchScope, shuffleEnabled, repeatEnabled, searchingState, autoPickState, retryCount, songState) }

/** The song has ended: the player is released and, with auto-pick on, the next song is searched. */
fun CompletionListener(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope, launchScope: CoroutineScope, playerState: MutableState<MediaPlayer?>, songState: MutableState<Boolean>, searchingState: MutableState<Boolean>, autoPickState: MutableState<Boolean>, shuffleEnabled: MutableState<Boolean>, repeatEnabled: MutableState<Boolean>, retryCount: MutableState<Int>, context: Context) =
    MediaPlayer.OnCompletionListener {
        // The finished player is reset before any new search; retryCount is left as it is.
        stopPlayerAndReset(playerState, songState, searchingState)
        if (booleanValue(autoPickState)) {
            startSplashSequence(launchScope, searchingState, context, playerState, shuffleEnabled, repeatEnabled, autoPickState, retryCount, songState)
        }
    }

/**
 * The song failed while preparing or playing: like a failed setup in songPlayer, up to three
 * automatic retries while auto-pick is on.
 */
fun ErrorListener(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope, launchScope: CoroutineScope, playerState: MutableState<MediaPlayer?>, songState: MutableState<Boolean>, searchingState: MutableState<Boolean>, retryCount: MutableState<Int>, autoPickState: MutableState<Boolean>, shuffleEnabled: MutableState<Boolean>, repeatEnabled: MutableState<Boolean>, context: Context) =
    MediaPlayer.OnErrorListener { _, _, _ ->
        stopPlayerAndReset(playerState, songState, searchingState)
        retryCount.value += 1
        // Same rule and count as a failed setup in songPlayer: the third failure in a row stops
        // retrying.
        if (booleanValue(autoPickState) && retryCount.value < 3) {
            launchScope.launch {
                delay(800L)
                if (booleanValue(autoPickState)) {
                    startSplashSequence(launchScope, searchingState, context, playerState, shuffleEnabled, repeatEnabled, autoPickState, retryCount, songState)
                }
            }
        } else {
            autoPickState.value = false
            Toast.makeText(context, "Не удалось включить песню", Toast.LENGTH_SHORT).show()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // OnCompletionListener and start a second chain.
        true
    }
