package unnamed

import android.media.MediaPlayer
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * Radio from the main screen's «Радио» button (ToolbarIconContent kind 1 with the main screen's radio action,
 * SessionAction): the station's streams are tried in turn on MediaPlayer (Robolectric's shadow stands for the
 * device's player) until one prepares.
 */
@RunWith(RobolectricTestRunner::class)
class RadioFallbackTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val streams = AlisaSettings.radioStations.first { it.name == "Шансон" }.streams
    private val player = mutableStateOf<MediaPlayer?>(null)
    private val playing = mutableStateOf(false)
    private val item = mutableStateOf<ItemPair?>(ItemPair("Песня", "https://example.org/song.mp3"))

    /** Presses «Радио» as the main screen hosts it, with the chosen station. */
    private fun play() {
        @Suppress("UNCHECKED_CAST")
        val action = SessionAction(playing, player as MutableState<Any?>, activity, mutableStateOf("Шансон"),
            mutableStateOf(false), mutableStateOf<Any?>(null), mutableStateOf<Any?>(false), mutableStateOf<Any?>(false), item)
        activity.setContent {
            ToolbarIconContent(playing.value, ThemePalette.defaultTheme, action, null, 64f, 14f, 1).invoke(currentComposer, 0)
        }
        idle()
        windowNodes(activity, descriptions = true).first { it.first == "Радио" }.second.press()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun source() = shadowOf(player.value!!).dataSource

    @Test
    fun aFailingStreamFallsBackToTheNext() {
        assertTrue(streams.size >= 3)
        ShadowMediaPlayer.addException(DataSource.toDataSource(streams[0]), IOException("no route"))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(streams[1]), ShadowMediaPlayer.MediaInfo(600_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(streams[2]), ShadowMediaPlayer.MediaInfo(600_000, 0))
        play()
        idle()
        assertEquals(DataSource.toDataSource(streams[1]), source())
        assertTrue(playing.value)
        // The station stopped what else played: the found item is dropped.
        assertNull(item.value)

        // An error while playing moves on to the third stream.
        shadowOf(player.value!!).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        idle()
        assertEquals(DataSource.toDataSource(streams[2]), source())
        assertTrue(playing.value)
    }

    @Test
    fun whenEveryStreamFailsThePlayerIsReleasedAndTheUserTold() {
        for (url in streams) ShadowMediaPlayer.addException(DataSource.toDataSource(url), IOException("no route"))
        play()
        idle()
        assertNull(player.value)
        assertFalse(playing.value)
        assertEquals("«Шансон» сейчас недоступно", ShadowToast.getTextOfLatestToast())
    }
}
