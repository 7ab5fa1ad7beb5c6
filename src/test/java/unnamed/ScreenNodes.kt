package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

// What the activity tests read of the screen: views, the Compose trees' texts, and a click on a shown text.

/** The views of a tree, the root first. */
fun viewTree(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { viewTree(v.getChildAt(it)) } else emptyList()

/** The views of every window of [a] (a dialog is a window of its own). */
fun windowViews(a: Activity): List<View> = Shadow.extract<ShadowWindowManagerImpl>(a.windowManager).views.flatMap(::viewTree)

/** The text nodes of each window's Compose tree (the activity's first, dialogs after it), with their content descriptions too when [descriptions]. */
fun windowTexts(a: Activity, descriptions: Boolean = false): List<List<kotlin.Pair<String, SemanticsNode>>> =
    windowViews(a).filterIsInstance<ViewRootForTest>().map { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                if (descriptions) n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() else emptyList())
                .map { it to n }
        }
    }

/** Every semantics node of every window's Compose tree (the activity's first, dialogs after it). */
fun windowSemanticsNodes(a: Activity): List<SemanticsNode> =
    windowViews(a).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

/** Types [text] into the last text field the windows show (the topmost dialog's). */
fun typeText(a: Activity, text: String) {
    windowSemanticsNodes(a).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
}

/** The text nodes of every window's Compose tree, with their content descriptions too when [descriptions]. */
fun windowNodes(a: Activity, descriptions: Boolean = false): List<kotlin.Pair<String, SemanticsNode>> = windowTexts(a, descriptions).flatten()

/**
 * After another test class Compose's dispatch and the first frame, which composes the screen, can still be pending:
 * kicks the dispatch and runs the looper until the activity's own window shows a text, for at most 10 s.
 */
fun awaitComposed(a: Activity) {
    val shown = System.currentTimeMillis() + 10_000
    while (viewTree(a.window.decorView).filterIsInstance<ViewRootForTest>()
            .none { r -> r.semanticsOwner.getAllSemanticsNodes(false).any { SemanticsProperties.Text in it.config } } &&
        System.currentTimeMillis() < shown) {
        repostComposeMainDispatch()
        Thread.sleep(16)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    }
}

/** Runs the main looper on the real clock while the splash («Как начать — 4 шага») shows, for at most 15 s: its wait is a coroutine delay. */
fun passSplash(a: Activity) {
    awaitComposed(a)
    val end = System.currentTimeMillis() + 15_000
    while ("Как начать — 4 шага" in windowNodes(a).map { it.first } && System.currentTimeMillis() < end) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}

/** Clicks the button this node shows: the click action sits on the node or one of its parents. */
fun SemanticsNode.press() {
    var node: SemanticsNode? = this
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
}
