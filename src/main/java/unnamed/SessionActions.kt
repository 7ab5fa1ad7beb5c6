package unnamed

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Main screen actions that hand on to the functions of AppSettingsInit.5.kt, their arguments in
// the order captured. The states are held as RenderAppScreen declares them and cast on the call.

/** Turns the assistant on or off (toggleAssistant), from the main screen, the menu or the auto dialog. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ChatSessionAction(
    private val chat: ChatCallbacks, private val sessionOpen: MutableState<*>, private val recording: MutableState<*>,
    private val chatActive: MutableState<*>, private val listening: MutableState<*>,
    private val processing: MutableState<*>, private val speaking: MutableState<*>,
    private val voiceActive: MutableState<*>, private val inputText: MutableState<*>, kind: Int,
) : () -> Unit {
    override fun invoke() = toggleAssistant(
        chat, sessionOpen as MutableState<Boolean>, recording as MutableState<MediaPlayer?>,
        chatActive as MutableState<Boolean>, listening as MutableState<MediaPlayer?>,
        processing as MutableState<Boolean>, speaking as MutableState<Boolean>, voiceActive as MutableState<Boolean>,
        inputText as MutableState<String?>,
    )
}

/** Starts the lookup of the next item to play, or drops the current one (togglePlayback). */
@Suppress("UNCHECKED_CAST")
class PlaybackAction(
    private val scope: Any?, private val activeItem: MutableState<*>, private val itemPlaying: MutableState<*>,
    private val recording: MutableState<*>, private val chatActive: MutableState<*>,
    private val voiceActive: MutableState<*>, private val listening: MutableState<*>,
    private val processing: MutableState<*>, private val speaking: MutableState<*>, private val context: Context,
    private val platform: MutableState<*>, private val target: MutableState<*>, private val loading: MutableState<*>,
    private val busy: MutableState<*>, private val count: MutableState<*>, private val song: MutableState<*>,
) : () -> Unit {
    override fun invoke() = togglePlayback(
        scope as CoroutineScope, activeItem as MutableState<ApiEndpoint?>, itemPlaying as MutableState<Boolean>,
        recording as MutableState<MediaPlayer?>, chatActive as MutableState<Boolean>,
        voiceActive as MutableState<Boolean>, listening as MutableState<MediaPlayer?>,
        processing as MutableState<Boolean>, speaking as MutableState<Boolean>, context,
        platform as MutableState<Any?>, target as MutableState<Any?>, loading as MutableState<Any?>,
        busy as MutableState<Any?>, count as MutableState<Any?>, song as MutableState<Any?>,
    )
}
