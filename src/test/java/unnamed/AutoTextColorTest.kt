package unnamed

import android.os.Looper
import com.example.tv.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * «Авто по фону» (ui_text_color "auto", the default) over the full-screen picture: the main screen's
 * text colour is ContrastUtils' reading of the picture's lower part, where the text sits (Юлька's
 * picture read as a whole would give dark text).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoTextColorTest {
    @Test
    fun textOverTheFullScreenPictureIsLightWithoutScrim() {
        RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0).edit()
            .putBoolean("fullscreen_background", true).commit()
        repostComposeMainDispatch()
        awaitComposed(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val line = ShadowLog.getLogsForTag("AutoInk").last().msg
        assertTrue(line, line.startsWith("фон=тёмный → текст светлый") && "подложка" !in line)
    }
}
