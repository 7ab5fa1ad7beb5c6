package com.example.tv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource
import stubs.hosts.Hosts
import stubs.hosts.MediaStoreDownloads
import unnamed.press
import unnamed.viewTree
import unnamed.windowViews

/**
 * The start command (README): launches one activity in Robolectric and prints what its screen holds.
 * -Dactivity=class name, -Dextras=key=value,flag=true (true/false become booleans), -Dkeys=DPAD_DOWN,ENTER,
 * -Dclick=a shown text (or texts|one|after|another, each in the topmost window, then 1 s of real time),
 * -Djs=interface.method(arg,arg) as the page would call it, -Dpng=file, -Dstubs (start the
 * stand-ins of stubs/hosts), -Dprefs=key=value,… (alisa_settings before the start), -Dwait=seconds of real time,
 * -Dplayable=url,… (the streams that the stand-in media player prepares; any other fails, as the device's would).
 * What the device does by itself: a speech recognition service is installed, the system voice reports its start,
 * -Dgrant=RECORD_AUDIO,… grants permissions, -Dapps=Label=package,… installs launchable apps, and -Dheard=TEXT is what
 * the recognizer hears after the clicks (a -Dclick step heard:TEXT hears it between clicks and runs -Dwait seconds).
 * After the clicks or a heard text the looper runs -Dwait seconds again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    /**
     * idle runs only the tasks that are already due and does not move the clock forward, unlike
     * idleFor in runForWait.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Coroutine delays and the stand-ins' answers take real time: runs the looper for -Dwait seconds. */
    private fun runForWait() {
        // Without a wait property the wait is zero and the loop never runs, while a value that is
        // not a number throws NumberFormatException.
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("wait")?.toLong() ?: 0L)
        while (System.currentTimeMillis() < end) {
            // Each pass sleeps 100 ms of wall time and moves the looper clock by the same amount,
            // so -Dwait=2 gives about 20 passes.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    /**
     * Pairs each unmerged semantics node under a Compose root with its text, editable text and
     * content description joined by spaces. Nodes whose joined text is blank are dropped, and the
     * node is kept so that a click step can press it.
     */
    private fun composeTexts(views: List<View>) = views.filterIsInstance<ViewRootForTest>().flatMap { r ->
        r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ") to n
        }.filter { it.first.isNotBlank() }
    }

    @Test
    fun launch() {
        // Without an activity property the test passes without doing anything, so it can run
        // harmlessly in a normal test run.
        val name = System.getProperty("activity") ?: return
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        // Entries without an '=' are skipped, and limit 2 keeps any later '=' in the value, so
        // url=a=b gives key url and value a=b. A value cannot contain a comma.
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (k, v) = it.split('=', limit = 2)
            // Only the exact strings true and false become booleans, and every other value,
            // numbers included, stays a String.
            if (v == "true" || v == "false") intent.putExtra(k, v.toBoolean()) else intent.putExtra(k, v)
        }
        if (System.getProperty("stubs") != null) Hosts.start()
        // The device's MediaStore (Download), which Robolectric lacks.
        Robolectric.setupContentProvider(MediaStoreDownloads::class.java, "media")
        // Settings use the same parsing as extras and are committed synchronously before the
        // activity is built, so its first read sees them.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0).edit()
        System.getProperty("prefs").orEmpty().split(',').filter { '=' in it }.forEach {
            val (k, v) = it.split('=', limit = 2)
            if (v == "true" || v == "false") prefs.putBoolean(k, v.toBoolean()) else prefs.putString(k, v)
        }
        prefs.commit()
        val app = RuntimeEnvironment.getApplication()
        installRecognitionService()
        // Each Label=package entry installs one launchable app, and limit 2 keeps any '=' inside
        // the package part.
        System.getProperty("apps").orEmpty().split(',').filter { '=' in it }
            .forEach { val (label, pkg) = it.split('=', limit = 2); installApp(label, pkg) }
        // Bare names get the android.permission. prefix, so RECORD_AUDIO becomes
        // android.permission.RECORD_AUDIO, while names containing a dot are used unchanged.
        System.getProperty("grant").orEmpty().split(',').filter { it.isNotBlank() }
            .forEach { shadowOf(app).grantPermissions(if ('.' in it) it else "android.permission.$it") }
        val playable = System.getProperty("playable").orEmpty().split(',').filter { it.isNotBlank() }
        // Registers each URL as a 600000 ms stream with no preparation delay.
        playable.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(600_000, 0)) }
        val players = mutableListOf<MediaPlayer>()
        // Every player created from here on is recorded so that the report can show its source and
        // whether it is playing.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        idle()
        // Reports a successful init to the most recent TextToSpeech engine, if the activity
        // created one.
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
        runForWait()
        val root = activity.window.decorView
        // Each name is prefixed with KEYCODE_ and sent as a down event, then an up event, through
        // the activity. An unknown name maps to the unknown key code.
        System.getProperty("keys").orEmpty().split(',').filter { it.isNotBlank() }.forEach { k ->
            val code = KeyEvent.keyCodeFromString("KEYCODE_$k")
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            idle()
        }
        // Delivers one result, holding a single candidate, to the newest recognizer and prints the
        // language it was asked for. If no recognizer was started, it only prints a note.
        fun hear(text: String) {
            val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
            if (recognizer == null) println("recognizer: none started") else {
                println("recognizer language: ${shadowOf(recognizer).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)}")
                shadowOf(recognizer).triggerOnResults(Bundle().apply {
                    putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
                })
            }
        }
        // Steps run in order, and a heard: step feeds speech instead of clicking, then waits
        // -Dwait seconds.
        System.getProperty("click")?.split('|')?.forEach { text ->
            if (text.startsWith("heard:")) {
                hear(text.removePrefix("heard:"))
                runForWait()
                return@forEach
            }
            // A classic TextView with exactly this text is clicked first. Otherwise the last
            // Compose node whose text contains it is pressed, and if none matches, last throws and
            // ends the run.
            windowViews(activity).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }?.performClick()
                ?: composeTexts(windowViews(activity)).last { it.first.contains(text) }.second.press()
            // Waits about one second: ten rounds, each a 100 ms sleep plus 100 ms of looper time.
            repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        }
        System.getProperty("heard")?.let { hear(it) }
        // Parses a call such as app.say(hi,3) into interface app, method say and the String
        // arguments hi and 3.
        System.getProperty("js")?.let { call ->
            val web = viewTree(root).filterIsInstance<WebView>().first()
            val (target, args) = call.removeSuffix(")").split('(', limit = 2)
            // A target without a dot throws, and any parts after the second are ignored.
            val (iface, method) = target.split('.')
            val obj = shadowOf(web).getJavascriptInterface(iface)
            // Empty pieces are dropped, so say() passes no arguments, and every argument is a
            // String.
            val argv = args.split(',').filter { it.isNotEmpty() }
            // Invokes the first public method with the right name and argument count. If there is
            // none it throws, and if its parameters are not Strings the call fails.
            obj.javaClass.methods.first { it.name == method && it.parameterCount == argv.size }.invoke(obj, *argv.toTypedArray())
            idle()
        }
        // The extra wait follows only clicks or heard speech, so keys and the js call on their own
        // do not get it.
        if (System.getProperty("click") != null || System.getProperty("heard") != null) runForWait()
        windowViews(activity).filterIsInstance<TextView>().forEach { println("view text: ${it.text}") }
        composeTexts(windowViews(activity)).forEach { println("compose text: ${it.first}") }
        viewTree(root).filterIsInstance<VideoView>().forEach { println("video view: ${shadowOf(it).videoPath}") }
        viewTree(root).filterIsInstance<WebView>().forEach {
            println("webview url: ${shadowOf(it).lastLoadedUrl}")
            println("webview script: ${shadowOf(it).lastEvaluatedJavascript}")
        }
        players.forEach { p ->
            val url = playable.firstOrNull { DataSource.toDataSource(it) == shadowOf(p).dataSource }
            println("media player: ${url ?: "(a stream that failed)"} playing=${p.isPlaying}")
        }
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { tts -> shadowOf(tts).spokenTextList.forEach { println("spoken: $it") } }
        shadowOf(activity).lastRequestedPermission?.let { println("permission asked: ${it.requestedPermissions.joinToString()}") }
        // nextStartedActivity removes one started intent per call and returns null when none are
        // left, which ends the sequence.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("started: $it ${it.extras?.keySet()}") }
        System.getProperty("png")?.let { path ->
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bmp))
            // PNG is lossless, so the quality of 100 has no effect, and an existing file at the
            // path is overwritten.
            File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("png: $path")
        }
    }
}
