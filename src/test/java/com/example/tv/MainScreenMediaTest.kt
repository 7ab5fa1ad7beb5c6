package com.example.tv

import android.media.MediaPlayer
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import unnamed.AlisaSettings

/**
 * Radio and live TV from the main screen (issue 10): «Радио» plays a station on MediaPlayer (the shadow
 * stands for the device's player); «Список» opens the live TV player, where ↓ ↑ switch the channel.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenMediaTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun nodes(activity: MainActivity): List<Pair<String, SemanticsNode>> =
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.flatMap(::views)
            .filterIsInstance<ViewRootForTest>().flatMap { root ->
                root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                    .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to n } }
            }

    private fun texts(activity: MainActivity) = nodes(activity).map { it.first }

    private fun click(activity: MainActivity, text: String) {
        var node: SemanticsNode? = nodes(activity).first { it.first == text }.second
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun key(code: Int) {
        val window = ShadowDialog.getLatestDialog().window!!
        window.superDispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        window.superDispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        idle()
    }

    @Test
    fun radioPlaysAStationAndTheListOpensLiveTvWhoseChannelsSwitchWithUpDown() {
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        for (station in AlisaSettings.radioStations) for (url in station.streams)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(600_000, 0))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val end = System.currentTimeMillis() + 15_000
        while ("Как начать — 4 шага" in texts(activity) && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // «Радио»: a station's first stream prepares and plays.
        click(activity, "Радио")
        val firstStreams = AlisaSettings.radioStations.map { DataSource.toDataSource(it.streams[0]) }
        val player = players.last()
        assertTrue(shadowOf(player).dataSource in firstStreams)
        assertTrue(player.isPlaying)
        assertTrue("Радио ■" in texts(activity))

        // «Список»: the radio stops and the live TV player opens on the first channel.
        click(activity, "Список")
        assertTrue("Радио" in texts(activity))
        val channels = AlisaSettings.tvChannels.map { (it as kotlin.Pair<*, *>).first as String }
        assertTrue("${channels[0]} — прямой эфир" in texts(activity))

        // ↓ goes to the next channel, ↑ back.
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue("${channels[1]} — прямой эфир" in texts(activity))
        key(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue("${channels[0]} — прямой эфир" in texts(activity))
        assertEquals(1, texts(activity).count { it.endsWith("— прямой эфир") })
    }
}
