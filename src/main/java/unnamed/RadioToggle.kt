package unnamed

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The «Радио» (FM) button: plays the chosen station (radio_station_name), trying its streams in
 * turn, or stops it when it plays.
 */
@Composable
fun rememberRadioToggle(): () -> Unit {
    val context = LocalContext.current
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember { mutableStateOf(false) }
    val station = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    // The song player's states, which a station start stops and resets; MainScreen is not handed
    // them, so they are held here.
    val flag = remember { mutableStateOf(false) }
    val songPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val songPlaying = remember { mutableStateOf(false) }
    val songSearching = remember { mutableStateOf(false) }
    DisposableEffect(Unit) { onDispose { stopAndReleasePlayer(player, playing) } }
    return {
        if (player.value != null) {
            stopAndReleasePlayer(player, playing)
        } else {
            station.value = AlisaSettings.getRadioStationName(context)
            playStreamWithFallback(context, player, station, playing, flag, songPlayer, songPlaying, songSearching, error, 0)
        }
    }
}
