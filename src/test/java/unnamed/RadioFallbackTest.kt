package unnamed

import android.media.MediaPlayer
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import java.io.IOException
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * Radio (playStreamWithFallback, as the «Радио» button calls it): the station's streams are tried
 * in turn on MediaPlayer (Robolectric's shadow stands for the device's player) until one prepares.
 */
@RunWith(RobolectricTestRunner::class)
class RadioFallbackTest {
    private val context = RuntimeEnvironment.getApplication()
    private val streams = AlisaSettings.radioStations.first { it.name == "Шансон" }.streams
    private val player = mutableStateOf<MediaPlayer?>(null)
    private val playing = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)

    private fun play() = playStreamWithFallback(context, player, mutableStateOf("Шансон"), playing, mutableStateOf(false),
        mutableStateOf<MediaPlayer?>(null), mutableStateOf(false), mutableStateOf(false), error, 0)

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
        assertNull(error.value)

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
