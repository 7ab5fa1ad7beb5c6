package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// The 3D avatar scene's view and effects (AvatarSceneKt.avatarSceneImpl). The scene is the page
// assets/avatar3d/index.html in a WebView, served through the asset loader; the app drives it with
// calls into window.scene, and the page tells the app through AvatarHost.ready() that it can take
// them (then it gets the current state again).

/** The page's address; /assets/ is served from the app's assets. */
const val AVATAR_SCENE_URL = "https://appassets.androidplatform.net/assets/avatar3d/index.html"

/** Runs one call into the page's window.scene, when there is a page. */
internal fun sceneCall(view: Any?, call: String) {
    (view as? WebView)?.evaluateJavascript("window.scene && window.scene.$call;", null)
}

internal fun transformCall(yaw: Float, x: Float, y: Float, enabled: Boolean) = "setTransform($yaw, $x, $y, $enabled)"

/** Builds the scene's WebView, keeps it in view for the effects below, and loads the page. */
class LoadCallback(
    private val view: AtomicReference<Any?>,
    private val transform: AtomicReference<Any?>,
    private val enabled: AtomicBoolean,
    private val packUrl: AtomicReference<Any?>,
    private val loader: ImageLoader,
    @Suppress("unused") private val kind: Byte,
) : (Context) -> View {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): View {
        val web = WebView(context)
        web.settings.javaScriptEnabled = true
        // The room background is drawn under the view, so the page stays see-through.
        web.setBackgroundColor(Color.TRANSPARENT)
        web.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                loader.shouldInterceptRequest(request.url)
        }
        web.addJavascriptInterface(Bridge(web), "AvatarHost")
        view.set(web)
        web.loadUrl(AVATAR_SCENE_URL)
        return web
    }

    /** What the page may call. */
    inner class Bridge(private val web: WebView) {
        /** The page is ready: it gets the saved camera calibration, the current pose and the pack. */
        @JavascriptInterface
        fun ready() {
            web.post {
                val prefs = web.context.getSharedPreferences("alisa_settings", 0)
                sceneCall(web, "setCamera(" + prefs.getFloat("avatar_offset_x", 0f) + ", " +
                    prefs.getFloat("avatar_offset_y", 0f) + ", " + prefs.getFloat("avatar_offset_z", 0f) + ")")
                val t = transform.get() as Triple<*, *, *>
                sceneCall(web, transformCall(t.first as Float, t.second as Float, t.third as Float, enabled.get()))
                sceneCall(web, "loadPack(" + JSONObject.quote(packUrl.get() as String? ?: "") + ")")
            }
        }
    }
}

/** AndroidView's update: hands the yaw and offsets on to the page. */
class TransformFunction(private val yaw: Float, private val x: Float, private val y: Float, private val enabled: Boolean) :
    (View) -> Unit {
    override fun invoke(view: View) = sceneCall(view, transformCall(yaw, x, y, enabled))
}

/** Posted by the pack effect (StringEffectFunction) to the WebView: the page loads that avatar pack. */
@Suppress("UNUSED_PARAMETER")
class AvatarSceneTask(scope: CoroutineScope, private val web: WebView, private val avatarId: String) : Runnable {
    override fun run() = sceneCall(web, "loadPack(" + JSONObject.quote(avatarId) + ")")
}

/** Effect keyed on the press: the page shows the avatar pressed or not. */
@Suppress("UNUSED_PARAMETER")
class BooleanEffectFunction(private val pressed: Boolean, private val view: AtomicReference<Any?>, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sceneCall(view.get(), "setPressed($pressed)")
}

/** Effect keyed on the pack version: the page loads the pack again. */
@Suppress("UNUSED_PARAMETER")
class IntEffectFunction(private val version: Int, private val view: AtomicReference<Any?>, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sceneCall(view.get(), "setPackVersion($version)")
}

/**
 * Kind 5 (the pulse State<Float>) is the scene's graphics-layer block: it scales by the pulse.
 * Kind 6 (the view holder) is the scene's disposable effect: leaving, it destroys the WebView.
 */
class ValueFunction(private val value: Any?, private val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        if (kind.toInt() == 5) {
            val layer = scope as GraphicsLayerScope
            val scale = (value as State<Float>).value
            layer.scaleX = scale
            layer.scaleY = scale
            return Unit
        }
        val ref = value as AtomicReference<Any?>
        return (scope as DisposableEffectScope).onDispose {
            (ref.getAndSet(null) as? WebView)?.destroy()
        }
    }
}

/** Effect keyed on the back dispatcher: nothing to undo when it changes. */
@Suppress("UNUSED_PARAMETER")
class DispatchFunction(dispatcher: Any?, view: AtomicReference<Any?>, kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = (scope as DisposableEffectScope).onDispose {}
}

/** The scene view's touch or key filter: lets every event through to the WebView. */
@Suppress("UNUSED_PARAMETER")
class PressStateFunction(kind: Byte) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean = false
}

/** Recomposes avatarSceneImpl on its own with the same arguments. */
class AvatarSceneImplInvoker(
    private val yaw: Float, private val x: Float, private val y: Float, private val enabled: Boolean,
    private val pressed: Boolean, private val version: Int, private val url: String,
    private val modifier: androidx.compose.ui.Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        AvatarSceneKt.avatarSceneImpl(yaw, x, y, enabled, pressed, version, url, modifier, composer, changed or 1)
}

/** Recomposes homeBackgroundLabel on its own with the same index. */
class HomeLabelInvoker(private val index: Int, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = AvatarSceneKt.homeBackgroundLabel(index, composer, changed or 1)
}
