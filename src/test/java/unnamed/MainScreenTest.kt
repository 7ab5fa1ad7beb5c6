package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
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
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun nodes(activity: ComponentActivity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: ComponentActivity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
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
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity)
        assertTrue(shown.containsAll(listOf("Слушаю", "привет", "M", "V", "Вики", "Телетайп", "Меню")))
        assertFalse("Telegram" in shown)
        click(activity, "Вики")
        assertEquals(WikiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        click(activity, "Меню")
        assertTrue(menuOpened)
    }

    private companion object {
        const val R_AVATAR = 0x7f070090
    }
}
