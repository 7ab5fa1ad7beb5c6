package unnamed

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.widget.VideoView
import com.example.tv.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import stubs.hosts.Hosts

/**
 * Random video («V»): the Rutube stand-in's pick plays in a VideoView under the first commit's
 * overlay (VoicePlaybackScreen); «Пауза» pauses and resumes it, «Следующая» stops it and plays another pick.
 */
@RunWith(RobolectricTestRunner::class)
class VideoOverlayTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(a: MainActivity) = windowNodes(a).map { it.first }

    private fun click(a: MainActivity, text: String) {
        windowNodes(a).first { it.first == text }.second.press()
        idle()
    }

    /** Runs the looper in real time (the search runs on Dispatchers.IO) until done holds, at most 20 s. */
    private fun <T : Any> waitFor(done: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            done()?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()!!
    }

    private fun videoView(a: MainActivity) = windowViews(a).filterIsInstance<VideoView>().singleOrNull()

    /** Stands for the device player VideoView prepares: prepared on the stream's URL, then handed to the overlay. */
    private fun prepare(view: VideoView): MediaPlayer {
        val url = Shadow.extract<ShadowVideoView>(view).videoURIString
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(300_000, 0))
        val player = MediaPlayer().apply { setDataSource(url); prepare() }
        Shadow.extract<ShadowVideoView>(view).onPreparedListener.onPrepared(player)
        idle()
        return player
    }

    @Test
    fun vPlaysARutubePickUnderTheOverlayWhosePauseAndNextWork() {
        Hosts.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0).edit()
            .putString("video_source", "rutube").commit()
        repostComposeMainDispatch()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        passSplash(a)

        click(a, "V")
        val first = waitFor { videoView(a) }
        val stream = Regex("https://rutube\\.ru/hls/[0-9a-f]{32}/\\d+p\\.m3u8")
        assertTrue(Shadow.extract<ShadowVideoView>(first).videoURIString, stream.matches(Shadow.extract<ShadowVideoView>(first).videoURIString))
        assertTrue(texts(a).containsAll(listOf("Следующая", "Пауза", "Закрыть", "--:--")))

        // Prepared: the stream plays and its length shows; «Пауза» pauses it, «Продолжить» resumes.
        val player = prepare(first)
        assertTrue(player.isPlaying)
        assertTrue("5:00" in texts(a))
        click(a, "Пауза")
        assertFalse(player.isPlaying)
        assertTrue(texts(a).containsAll(listOf("Продолжить", "❚❚  Пауза")))
        click(a, "Продолжить")
        assertTrue(player.isPlaying)
        assertFalse("❚❚  Пауза" in texts(a))

        // «Следующая»: this stream stops and the overlay plays another pick of the stand-in.
        click(a, "Следующая")
        assertEquals(ShadowVideoView.STOP, Shadow.extract<ShadowVideoView>(first).currentVideoState)
        val next = waitFor { videoView(a)?.takeIf { it !== first } }
        assertNotSame(first, next)
        assertTrue(stream.matches(Shadow.extract<ShadowVideoView>(next).videoURIString))
        assertTrue("Следующая" in texts(a))
    }

    @Test
    fun vOpensAYoutubePickOutsideTheApp() {
        Hosts.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0).edit()
            .putString("video_source", "youtube").putString("youtube_api_key", "test-key").commit()
        repostComposeMainDispatch()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        passSplash(a)

        click(a, "V")
        val intent = waitFor { shadowOf(a).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.google.android.youtube", intent.`package`)
        assertTrue(intent.dataString!!, Regex("https://youtu\\.be/[\\w-]+").matches(intent.dataString!!))
        assertEquals(null, videoView(a))
    }
}
