/*
 * Runs a video search and acts on its result. A found YouTube link is opened outside the app:
 * first the YouTube app, then any viewer, then a toast. Results from other sources go into
 * pendingItemState for the caller. A VideoError stores its message in errorState, and both
 * outcomes clear loadingState.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.videoOpener(context: Context, sourceState: MutableState<String>, queryState: MutableState<String>, optionState: MutableState<Int>, filterState: MutableState<Boolean>, modeState: MutableState<Boolean>, loadingState: MutableState<Boolean>, pendingItemState: MutableState<AudioItem?>, errorState: MutableState<String?>) {
    val result = AppSettingsInit.findVideo(context, sourceState, queryState, optionState, filterState, modeState, 5)
    when (result) {
        is VideoFound -> {
            loadingState.value = false
            if (sourceState.value == "youtube") {
                val uri = Uri.parse(result.url)
                val intent = Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.youtube")
                // Try the YouTube app first, then any handler for the link
                val openedApp = runCatching { context.startActivity(intent); true }.getOrDefault(false)
                if (!openedApp) {
                    val openedOther = runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri)); true }.getOrDefault(false)
                    if (!openedOther) {
                        Toast.makeText(context, "Установите YouTube для просмотра видео", Toast.LENGTH_LONG).show()
                    }
                }
                // YouTube results never reach pendingItemState.
                return
            }
            // Other sources hand the title and URL back as an AudioItem.
            pendingItemState.value = AudioItem(result.title, result.url)
        }
        is VideoError -> {
            loadingState.value = false
            errorState.value = result.message
        }
    }
}
