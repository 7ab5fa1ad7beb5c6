package unnamed

import android.media.MediaPlayer
import android.os.Looper
import android.view.KeyEvent
import android.widget.VideoView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The players' keys (MediaKeyHandler, as PlayerScreen and VoicePlaybackScreen hand it to onKeyEvent):
 * live TV switches channels with ↑ ↓ (wrapping) and pauses with OK; the video overlay seeks ±10 s
 * with ← →, within the video, and closes with Back.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerKeysTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun down(handler: MediaKeyHandler, code: Int) =
        handler.invoke(androidx.compose.ui.input.key.KeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)))

    @Test
    fun liveTvSwitchesChannelsAndPauses() {
        val view = VideoView(context)
        val channel = mutableStateOf(2)
        val paused = mutableStateOf(false)
        val keys = MediaKeyHandler(FocusRequester(), mutableStateOf<Any?>(view), channel,
            mutableStateOf<Any?>(listOf("Первый", "Второй", "Третий")), paused, mutableStateOf(false))
        assertEquals(true, down(keys, KeyEvent.KEYCODE_DPAD_DOWN))
        assertEquals(0, channel.value)
        down(keys, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(2, channel.value)
        down(keys, KeyEvent.KEYCODE_CHANNEL_UP)
        assertEquals(1, channel.value)
        // A key-up is left to others.
        assertEquals(false, keys.invoke(androidx.compose.ui.input.key.KeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))))
        assertEquals(1, channel.value)

        view.start()
        down(keys, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(paused.value)
        assertFalse(view.isPlaying)
        down(keys, KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(paused.value)
        assertTrue(view.isPlaying)
    }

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
