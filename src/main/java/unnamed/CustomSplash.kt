package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.VideoView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The user's own splash: BackgroundTask kind 2 copies the picked image to splash_custom.jpg or the
 * picked video to splash_custom_video in filesDir and keeps that path in "splash_custom_path".
 */
object CustomSplash {
    /** The custom splash file's path, or "" when none is set or the file is gone. */
    @JvmStatic
    fun path(context: Context): String {
        val path = context.getSharedPreferences("alisa_settings", 0).getString("splash_custom_path", "") ?: ""
        return if (path.isNotEmpty() && File(path).isFile) path else ""
    }

    @JvmStatic
    fun isVideo(path: String): Boolean = path.endsWith("splash_custom_video")
}

/** produceState block of the splash: decodes the custom image off the main thread (nothing for a video). */
@Suppress("UNUSED_PARAMETER")
fun SplashImageLoader(path: String, isVideo: Boolean, completion: Any?): suspend ProduceStateScope<ImageBitmap?>.() -> Unit = {
    if (path.isNotEmpty() && !isVideo) {
        value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path)?.asImageBitmap() }
    }
}

/**
 * AndroidView factory of the splash video: the first commit's VideoPreparedListener loops the custom
 * video (muted unless soundOn) and puts its length in ms into videoEvent once it is ready, so the
 * splash lasts as long as the video.
 * With no video the view stays empty and videoEvent null.
 */
fun SplashVideoFactory(path: String, soundOn: Boolean, videoEvent: MutableState<Int?>): (Context) -> View = { context ->
    VideoView(context).apply {
        if (path.isNotEmpty()) {
            setOnPreparedListener(VideoPreparedListener(soundOn, this, videoEvent))
            setOnErrorListener { _, _, _ -> true }
            setVideoPath(path)
        }
    }
}
