package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.widget.Toast
import android.widget.VideoView

// Helpers for stopping video and media playback, reading stored values from state,
// and launching a file picker.
object CommonUtils {

    fun stopMedia(videoViewState: i41, player: i41) {
        // Each step has its own runCatching, so a failure in one does not skip the later ones. The
        // references are always cleared afterwards.
        runCatching {
            (videoViewState.value as VideoView?)?.stopPlayback()
        }
        runCatching {
            (videoViewState.value as VideoView?)?.setVideoURI(null)
        }
        runCatching {
            (player.value as MediaPlayer?)?.stop()
            (player.value as MediaPlayer?)?.release()
        }
        videoViewState.value = null
        player.value = null
        Log.d("DrugGPT6", "video: ролик остановлен")
    }

    fun booleanValue(value: i41): Boolean = value.value as Boolean

    /**
     * Throws if the value is null or not a Number. Fractions are truncated, so 2.9 becomes 2.
     */
    fun readInt(value: i41): Int = (value.value as Number).toInt()
    fun readIntAlt(value: i41): Int = (value.value as Number).toInt()

    fun launchFilePicker(launcher: IntentLauncher, context: Context) {
        val candidates = listOf(
            Intent(Intent.ACTION_PICK).setType("image/*"),
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
            Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
            Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE),
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        )

        // Candidates are tried in order, from image pickers to any file type. The first launch
        // that doesn't throw ActivityNotFoundException ends the method.
        for (intent in candidates) {
            try {
                launcher.launch(intent)
                return
            } catch (_: ActivityNotFoundException) {
                // Пробуем следующий варьянт
            }
        }

        // Reached only when every candidate threw.
        Toast.makeText(context, "Нет приложения для выбора файла на этом устройстве", Toast.LENGTH_SHORT).show()
    }

}
