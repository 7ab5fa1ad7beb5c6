/*
 * Composes MainScreen into a plain ComponentActivity with a long positional argument list, then
 * reads the window's nodes as text-and-node pairs to check what is shown and to press buttons.
 * Only the wiki button carries a real ContextAction, and the last lambda records that the menu
 * opened; the other callbacks do nothing.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.example.tv.WikiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen as RenderAppScreen draws it: texts, toolbar shown by the tags flags, each button's action. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun texts(activity: ComponentActivity) = windowNodes(activity).map { it.first }

    /**
     * Presses the first node whose text matches exactly, failing with NoSuchElementException if
     * none does, then idles the main looper so the click's effects and any recomposition run.
     */
    private fun click(activity: ComponentActivity, text: String) {
        windowNodes(activity).first { it.first == text }.second.press()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsStatusAndToolbarAndWikiButtonStartsWiki() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var menuOpened = false
        val none: Callback = {}
        activity.setContent {
            MainScreen(
                Modifier, false, "Слушаю", "привет", R_AVATAR, "", false, "", null, false, false, none,
                false, false, "", none, false, "", "", null, true, true, true, false, none, none,
                false, FocusRequester(), false, none, none, none, false, none, false, none, false, none,
                true, true, true, true, false, true, true, none, false, false, none, none,
                false, none, false, ContextAction(activity, 0), none, none, false, none,
                null, false, false, false, 5, true, false, false, 0, "", 0, 1f, 1f, 1f, false, false,
                none, {}, false, none, none, { menuOpened = true },
                currentComposer, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            )
        }
        // Idling lets the first composition and its layout finish before the nodes are read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity)
        assertTrue(shown.containsAll(listOf("Слушаю", "привет", "M", "V", "Вики", "Телетайп", "Меню")))
        // Telegram's button is absent while its neighbours are drawn, so a toolbar entry can be
        // hidden on its own.
        assertFalse("Telegram" in shown)
        click(activity, "Вики")
        assertEquals(WikiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        click(activity, "Меню")
        assertTrue(menuOpened)
    }

    private companion object {
        /**
         * A fixed id passed to MainScreen as its fifth argument; nothing in the test asserts on
         * it.
         */
        const val R_AVATAR = 0x7f070090
    }
}
