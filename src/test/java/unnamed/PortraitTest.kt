package unnamed

import android.media.MediaPlayer
import android.os.Looper
import android.widget.VideoView
import androidx.compose.ui.geometry.Offset
import com.example.tv.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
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

/**
 * The main screen's portrait (HomeUi.WallpaperLayer): the persona's own video plays in a VideoView
 * (VideoViewFactory kind 0, LoopingMutedPlayerListener); with «Анимация» on, the picture pulses
 * (PulseAnimationCoroutine) while SpeakingStateJob reports queued speech.
 */
@RunWith(RobolectricTestRunner::class)
class PortraitTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        repostComposeMainDispatch()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { passSplash(it) }
    }

    /** The portrait's place on the screen (its corner and the length its width takes there, over its width), null before it shows. */
    private fun portrait(a: MainActivity): kotlin.Pair<Offset, Float>? {
        val coordinates = windowNodes(a, descriptions = true).firstOrNull { it.first == "Собеседник" }?.second?.layoutInfo?.coordinates ?: return null
        val width = coordinates.size.width.toFloat()
        val corner = coordinates.localToRoot(Offset.Zero)
        return corner to (coordinates.localToRoot(Offset(width, 0f)) - corner).getDistance() / width
    }

    /** Starts the app and reads the portrait every 50 ms, while the splash shows and after, until [done] or 30 s. */
    private fun watchPortrait(done: (List<kotlin.Pair<Offset, Float>>) -> Boolean): List<kotlin.Pair<Offset, Float>> {
        repostComposeMainDispatch()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitComposed(a)
        val seen = mutableListOf<kotlin.Pair<Offset, Float>>()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done(seen)) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            portrait(a)?.let { seen += it }
        }
        return seen
    }

    @Test
    fun thePersonasOwnVideoLoopsMutedOnTheMainScreen() {
        val video = File(app.filesDir, "custom_avatar_yulka.mp4").apply { writeBytes(ByteArray(16)) }
        app.getSharedPreferences("alisa_settings", 0).edit().putString("custom_photo_yulka", video.path).commit()
        val view = windowViews(start()).filterIsInstance<VideoView>().single()
        val shadow = Shadow.extract<ShadowVideoView>(view)
        assertEquals(video.path, shadow.videoPath)
        // Robolectric's player, prepared on that path, stands for the one VideoView opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(5_000, 0))
        val player = MediaPlayer().apply { setDataSource(video.path); prepare() }
        shadow.onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping)
        assertTrue(player.isPlaying)
        assertEquals(0f, shadowOf(player).leftVolume, 0f)
        assertEquals(0f, shadowOf(player).rightVolume, 0f)
    }

    /** The greeting is spoken at the start: the pulse level changes while it is queued and rests at 0 once it is done. */
    @Test
    fun thePortraitPulsesWhileThePersonaSpeaks() {
        val scales = watchPortrait { seen -> seen.any { it.second > 1f } && seen.takeLast(40).all { it.second == 1f } }.map { it.second }
        assertTrue(scales.toString(), scales.filter { it > 1f }.distinct().size >= 2)
        assertTrue(scales.toString(), scales.takeLast(40).all { it == 1f })
    }

    /** With «Анимация» off nothing moves the portrait, through the greeting and after it. */
    @Test
    fun withTheAnimationOffThePortraitStaysStill() {
        app.getSharedPreferences("alisa_settings", 0).edit().putBoolean("portrait_animation", false).commit()
        val seen = watchPortrait { it.size >= 160 }
        assertEquals(seen.toString(), 1, seen.distinct().size)
        assertEquals(1f, seen.first().second)
    }
}
