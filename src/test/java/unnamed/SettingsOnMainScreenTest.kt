package unnamed

import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import com.example.tv.MainActivity
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.webkit.ValueCallback
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/**
 * «Экран»'s hidden buttons; the main screen's 3D scene (avatar_3d) with its page, camera calibration
 * and background; the video source picked in «Общие» is kept and shown after a recreate.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsOnMainScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Text and content-description nodes per window (main screen first, dialogs after it). */
    private fun windows(a: MainActivity) = windowTexts(a, descriptions = true)

    private fun mainTexts(a: MainActivity) = windows(a).first().map { it.first }

    private fun start(
        controller: ActivityController<MainActivity>? = null,
    ): ActivityController<MainActivity> {
        val c = controller ?: repostComposeMainDispatch().let { Robolectric.buildActivity(MainActivity::class.java).setup() }
        val a = c.get()
        idle()
        passSplash(a)
        return c
    }

    /** Clicks [text] in the topmost window that shows it. */
    private fun click(a: MainActivity, text: String) {
        windows(a).last { w -> w.any { it.first == text } }.first { it.first == text }.second.press()
        idle()
    }

    @Test
    fun generalSettingsVideoSourceIsKeptAfterRecreate() {
        fun openGeneral(a: MainActivity): List<String> {
            click(a, "Меню")
            click(a, "Общие")
            return windows(a).flatten().map { it.first }
        }
        val c = start()
        assertFalse("Ключ YouTube Data API v3" in openGeneral(c.get()))
        // AppSettingsScreen's «Источник видео» chip: SettingsWriter kind 6 keeps it, and the key field shows.
        click(c.get(), "YouTube")
        assertTrue("Ключ YouTube Data API v3" in windows(c.get()).flatten().map { it.first })

        start(c.recreate())
        assertEquals("youtube", AlisaSettings.getVideoSource(c.get()))
        assertTrue("Ключ YouTube Data API v3" in openGeneral(c.get()))
    }

    /** In «Экран»'s «Отдельные кнопки», presses the [answer] chip of [label]'s switch (the first one after the label). */
    private fun answer(a: MainActivity, label: String, answer: String) {
        val nodes = windows(a).last { w -> w.any { it.first == label } }
        nodes.drop(nodes.indexOfFirst { it.first == label }).first { it.first == answer }.second.press()
        idle()
    }

    /** Buttons hidden in «Экран» leave the main screen and stay hidden after a restart. */
    @Test
    fun hiddenButtonsLeaveMainScreenAfterRestart() {
        val first = start()
        val a = first.get()
        assertTrue(mainTexts(a).containsAll(listOf("M", "Радио")))

        click(a, "Меню")
        click(a, "Экран")
        answer(a, "Случайная песня", "Нет")
        answer(a, "Радио", "Нет")
        click(a, "Закрыть")
        first.pause().stop().destroy()
        idle()

        val b = start().get()
        val texts = mainTexts(b)
        assertTrue(texts.toString(), "Меню" in texts && "M" !in texts && "Радио" !in texts)
    }

    @Test
    @Config(shadows = [RecordingWebView::class])
    fun sceneServedFromAssetsGetsCalibrationAndBackground() {
        RecordingWebView.scripts.clear()
        val app = RuntimeEnvironment.getApplication()
        // «Экран»'s 3D avatar switch and the room «фон 4» (SettingsUpdater kinds 5 and 8).
        SettingsUpdater(app, mutableStateOf(false), 5.toByte()).invoke(true)
        SettingsUpdater(app, mutableStateOf(0), 8.toByte()).invoke(3)
        app.getSharedPreferences("alisa_settings", 0).edit().putBoolean("fullscreen_background", true).commit()
        // ColorDialog's calibration action (ClampedTransformFunction): clamps and saves avatar_offset_x/y/z (z = 8 is kept at 6).
        TintChangeAction(app, mutableStateOf(0f), mutableStateOf(0f), mutableStateOf(0f), 1).invoke(1.2f, -0.5f, 8f)

        val first = start()
        val a = first.get()
        val web = windowViews(a).filterIsInstance<WebView>().single()
        val shadow = Shadow.extract<RecordingWebView>(web)
        assertEquals(AVATAR_SCENE_URL, shadow.lastLoadedUrl)
        val served = shadow.webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(AVATAR_SCENE_URL)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })!!
        assertEquals(app.assets.open("avatar3d/index.html").readBytes().toList(), served.data.readBytes().toList())

        // Robolectric runs no page script: call the bridge as the page does once it is loaded.
        val host = shadow.getJavascriptInterface("AvatarHost")
        host.javaClass.getMethod("ready").invoke(host)
        idle()
        assertTrue(RecordingWebView.scripts.toString(), "window.scene && window.scene.setCamera(1.2, -0.5, 6.0);" in RecordingWebView.scripts)

        // The page is see-through: the room is drawn under it (AvatarSceneKt.homeBackgroundLabel).
        val room = BitmapFactory.decodeResource(app.resources, AvatarSceneKt.backgroundResIds[3])
        assertTrue(room.sameAs(drawnImage(a, "Домашняя обстановка")))

        // A picture of one's own (the file AvatarSceneKt.cacheBackgroundFromUri writes) wins after a restart.
        val picked = java.io.File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(java.io.File(app.filesDir, "avatar_3d_bg.jpg").absolutePath, AvatarSceneKt.cacheBackgroundFromUri(app, Uri.fromFile(picked)))
        first.pause().stop().destroy()
        val b = start().get()
        assertTrue(drawnImage(b, "Свой фон") != null)
        assertEquals(null, drawnImage(b, "Домашняя обстановка"))
    }

    @Test
    fun customSplashPictureShownAtStart() {
        val app = RuntimeEnvironment.getApplication()
        // «Заставка» → «Выбрать файл»: BackgroundTask kind 2 keeps the picked picture as filesDir/splash_custom.jpg.
        val picked = java.io.File(app.cacheDir, "splash.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        BackgroundTask(app, Uri.fromFile(picked), mutableStateOf(""), mutableStateOf(false), null, 2.toByte()).invokeSuspend(Unit)

        // The picture's splash animates for 4 s on the looper's frames, which setup() already runs through:
        // look at the screen every 16 ms of the looper clock while it shows.
        repostComposeMainDispatch()
        val start = Robolectric.buildActivity(MainActivity::class.java)
        val main = android.os.Handler(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        var shown: Bitmap? = null
        var splashText = false
        main.post(object : Runnable {
            override fun run() {
                shown = runCatching { drawnImage(start.get(), "Своя заставка") }.getOrNull()
                splashText = runCatching { "Как начать — 4 шага" in mainTexts(start.get()) }.getOrDefault(false)
                if (shown == null && System.currentTimeMillis() < end) main.postDelayed(this, 16)
            }
        })
        start.setup()
        assertTrue(splashText)
        assertTrue(BitmapFactory.decodeFile(java.io.File(app.filesDir, "splash_custom.jpg").path).sameAs(shown))
    }

    /** Runs the looper until [done] holds (work sent to Dispatchers.IO has come back), for at most 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
    }

    /** The scene's own background: the image permission, the newest pictures (MediaStoreLoader kind 0), one picked. */
    @Test
    @Config(shadows = [RecordingWebView::class])
    fun pictureChosenInTheListBecomesTheSceneBackground() {
        val app = RuntimeEnvironment.getApplication()
        SettingsUpdater(app, mutableStateOf(false), 5.toByte()).invoke(true)
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val row = app.contentResolver.insert(images, android.content.ContentValues().apply { put("_display_name", "лес.png") })!!
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(row) { png.toByteArray().inputStream() }

        val a = start().get()
        assertEquals(null, drawnImage(a, "Свой фон"))
        click(a, "Меню")
        click(a, "Экран")
        click(a, "Выбрать фон")
        idleUntil { windows(a).flatten().any { it.first == "лес.png" } }
        click(a, "лес.png")
        idleUntil { drawnImage(a, "Свой фон") != null }
        assertTrue(java.io.File(app.filesDir, "avatar_3d_bg.jpg").isFile)
        assertTrue(drawnImage(a, "Свой фон") != null)
    }

    /** «Настроить камеру»: the arrows are RotationStepper's steps (↑ −0.125 vertical), «Сброс» is resetVolumeLevels. */
    @Test
    fun cameraArrowsStepByRotationStepperAndResetPutsTheCameraBack() {
        val app = RuntimeEnvironment.getApplication()
        SettingsUpdater(app, mutableStateOf(false), 5.toByte()).invoke(true)
        val prefs = app.getSharedPreferences("alisa_settings", 0)
        prefs.edit().putFloat("avatar_offset_y", 0.5f).putFloat("avatar_offset_z", 2f).commit()
        val a = start().get()
        click(a, "Меню")
        click(a, "Экран")
        click(a, "Настроить камеру")
        click(a, "↑")
        assertEquals(0.375f, prefs.getFloat("avatar_offset_y", 0f))
        click(a, "+")
        assertEquals(2.25f, prefs.getFloat("avatar_offset_z", 0f))
        click(a, "Сброс")
        assertEquals(listOf(0f, 0f, 0f), listOf("x", "y", "z").map { prefs.getFloat("avatar_offset_$it", 1f) })
    }

    /** «Экран» → «Выбрать файл»: launchFilePicker's first picker; the picked file becomes the custom splash (BackgroundTask kind 2). */
    @Test
    fun splashFileChosenThroughTheFilePickerBecomesTheCustomSplash() {
        val app = RuntimeEnvironment.getApplication()
        val picked = java.io.File(app.cacheDir, "splash.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val a = start().get()
        click(a, "Меню")
        click(a, "Экран")
        click(a, "Выбрать файл")
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_PICK, asked.intent.action)
        assertEquals("image/*", asked.intent.type)
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picked)))
        val prefs = app.getSharedPreferences("alisa_settings", 0)
        idleUntil { prefs.getString("splash_custom_path", "") != "" }
        assertEquals(java.io.File(app.filesDir, "splash_custom.jpg").absolutePath, prefs.getString("splash_custom_path", ""))
    }

    /** The bitmap the Image described as [description] draws in the activity's windows, or null when there is none. */
    private fun drawnImage(a: MainActivity, description: String): Bitmap? {
        val node = windowNodes(a, descriptions = true).firstOrNull { it.first == description }?.second ?: return null
        val paint = node.layoutInfo.getModifierInfo().map { it.modifier }.single { it.javaClass.simpleName == "PainterElement" }
        val painter = paint.javaClass.getDeclaredMethod("getPainter").apply { isAccessible = true }.invoke(paint)
        val image = painter.javaClass.getDeclaredField("image").apply { isAccessible = true }.get(painter)
        return (image as ImageBitmap).asAndroidBitmap()
    }
}

/** WebView's shadow that keeps every script evaluated into the page (ShadowWebView keeps only the last). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }

    companion object {
        val scripts = mutableListOf<String>()
    }
}
