package com.example.tv

import unnamed.repostComposeMainDispatch
import unnamed.passSplash
import unnamed.press
import unnamed.viewTree
import unnamed.windowNodes
import android.media.MediaPlayer
import android.os.Looper
import android.view.KeyEvent
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.AlisaSettings
import stubs.hosts.Hosts

/**
 * Radio and live TV from the main screen, through its ToolbarIconContent buttons: «Радио» plays the
 * chosen station on MediaPlayer (the shadow stands for the device's player); «ТВ» opens the live TV player on
 * the chosen channel, where ↓ ↑ switch the channel.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenMediaTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(activity: MainActivity) = windowNodes(activity, descriptions = true)

    private fun texts(activity: MainActivity) = nodes(activity).map { it.first }

    private fun click(activity: MainActivity, text: String) {
        nodes(activity).first { it.first == text }.second.press()
        idle()
    }

    private fun key(code: Int) {
        val window = ShadowDialog.getLatestDialog().window!!
        window.superDispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        window.superDispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        idle()
    }

    /** Every station's streams prepare; the players made are collected. */
    private fun playable(): List<MediaPlayer> {
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        for (station in AlisaSettings.radioStations) for (url in station.streams)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(600_000, 0))
        return players
    }

    /** The main screen once the start card is gone. */
    private fun start(): MainActivity {
        repostComposeMainDispatch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        passSplash(activity)
        return activity
    }

    @Test
    fun radioPlaysTheChosenStationAndTvOpensTheChosenChannelWhichSwitchesWithUpDown() {
        val players = playable()

        // The station and channel chosen in an earlier run («TV и радио» keeps them in alisa_settings).
        val station = AlisaSettings.radioStations[1]
        val channels = AlisaSettings.tvChannels.map { (it as kotlin.Pair<*, *>).first as String }
        RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0).edit()
            .putString("radio_station_name", station.name).putString("tv_channel_name", channels[2]).commit()

        val activity = start()

        // «Радио»: the chosen station's first stream prepares and plays.
        click(activity, "Радио")
        val player = players.last()
        assertEquals(DataSource.toDataSource(station.streams[0]), shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
        assertTrue("Выключить радио" in texts(activity))

        // «ТВ»: the radio stops and the live TV player opens on the chosen channel, the others after it.
        click(activity, "ТВ")
        assertTrue("Радио" in texts(activity))
        assertTrue("${channels[2]} — прямой эфир" in texts(activity))
        assertTrue("Остановить эфир" in texts(activity))

        // ↓ goes to the next channel, ↑ back.
        val order = AlisaSettings.filterTvChannels(channels[2]).map { (it as kotlin.Pair<*, *>).first as String }
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue("${order[1]} — прямой эфир" in texts(activity))
        key(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue("${channels[2]} — прямой эфир" in texts(activity))
        // ↑ on the first wraps to the last; once its stream plays, OK pauses it.
        key(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue("${order.last()} — прямой эфир" in texts(activity))
        val video = viewTree(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<VideoView>().single()
        shadowOf(video).onPreparedListener.onPrepared(null)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(video.isPlaying)
        assertTrue("${order.last()} — прямой эфир (пауза)" in texts(activity))
        assertEquals(1, texts(activity).count { "— прямой эфир" in it })
    }

    @Test
    fun tvAndRadioPanelKeepsThePickedStationWhichRadioPlaysAndThePickedChannel() {
        val players = playable()
        val activity = start()
        val prefs = activity.getSharedPreferences("alisa_settings", 0)
        click(activity, "Меню")
        click(activity, "ТВ и радио")
        assertTrue("TV и радио" in texts(activity))

        // A station button (RadioSelectCallback) keeps radio_station_name; «Радио» plays that station.
        val station = AlisaSettings.radioStations[2]
        click(activity, station.name)
        assertEquals(station.name, prefs.getString("radio_station_name", null))
        click(activity, "Радио")
        assertEquals(DataSource.toDataSource(station.streams[0]), shadowOf(players.last()).dataSource)
        assertTrue(players.last().isPlaying)

        // A channel button (ChannelSelectCallback, SettingsWriter kind 0) keeps tv_channel_name;
        // «Проверить канал» opens the live player on it.
        val channel = (AlisaSettings.tvChannels[3] as kotlin.Pair<*, *>).first as String
        click(activity, channel)
        assertEquals(channel, prefs.getString("tv_channel_name", null))
        click(activity, "Проверить канал")
        assertTrue("$channel — прямой эфир" in texts(activity))
    }

    /** Runs the looper until [done] holds (the song search runs on Dispatchers.IO against archive.org's stand-in). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
    }

    /** «M» (ToggleTask) plays a random song; «M ■» stops it. */
    @Test
    fun songButtonPlaysARandomSongAndItsSecondPressStopsIt() {
        Hosts.start()
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        val activity = start()
        click(activity, "M")
        idleUntil { players.any { it.isPlaying } }
        // The player is made only for a song that the search (archive.org's stand-in) found.
        assertTrue(players.single().isPlaying)
        assertTrue("M ■" in texts(activity))

        click(activity, "M ■")
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.single()).state)
        assertTrue("M" in texts(activity))
    }

    /** When no found song will play, «M» tries three, then turns itself off and says so. */
    @Test
    fun songButtonGivesUpAfterThreeSongsThatDoNotPlay() {
        Hosts.start()
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val activity = start()
        val before = players.size
        click(activity, "M")
        val failed = "Не удалось включить песню"
        val end = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() != failed && System.currentTimeMillis() < end) {
            // A retry waits 800 ms on the main looper's clock.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertEquals(3, players.size - before)
        assertTrue("M" in texts(activity))
    }
}
