package unnamed

import android.media.MediaPlayer
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The video overlay's keys (MediaKeyHandler, as VoicePlaybackScreen hands it to onKeyEvent): ← → seek ±10 s,
 * within the video, and Back closes. Live TV's keys are tried from the main screen (MainScreenMediaTest).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerKeysTest {

    private fun down(handler: MediaKeyHandler, code: Int) =
        handler.invoke(androidx.compose.ui.input.key.KeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)))

    @Test
    fun videoOverlaySeeksTenSecondsWithinTheVideoAndBackCloses() {
        val url = "https://example.org/video.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val mp = MediaPlayer().apply { setDataSource(url); prepare(); start() }
        val position = mutableStateOf(0)
        val item = mutableStateOf<Any?>(AudioItem("Фильм", url))
        val player = mutableStateOf<Any?>(mp)
        val buttonFocused = mutableStateOf(false)
        val keys = MediaKeyHandler(player, mutableStateOf<Any?>(null), item, buttonFocused, position, mutableStateOf(60_000))

        mp.seekTo(55_000)
        shadowOf(Looper.getMainLooper()).idle()
        down(keys, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(60_000, position.value)
        mp.seekTo(4_000)
        shadowOf(Looper.getMainLooper()).idle()
        down(keys, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(0, position.value)
        // While a button has the focus, ← → move between the buttons instead.
        buttonFocused.value = true
        assertEquals(false, down(keys, KeyEvent.KEYCODE_DPAD_RIGHT))

        down(keys, KeyEvent.KEYCODE_BACK)
        assertNull(item.value)
        assertNull(player.value)
    }
}
