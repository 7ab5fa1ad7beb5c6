/*
 * Robolectric tests for AvatarActivity. The activity loads a bundled page into its WebView and,
 * only after the page's bridge reports ready, calls the page's speak function with a duration that
 * depends on the text it was given. A centre D-pad press makes it speak again.
 */
package com.example.tv

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AvatarBridge

@RunWith(RobolectricTestRunner::class)
class AvatarActivityTest {
    private fun launch(say: String): AvatarActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AvatarActivity::class.java).putExtra("say", say)
        return Robolectric.buildActivity(AvatarActivity::class.java, intent).setup().get()
    }

    /**
     * Acts as the page by calling ready() on the interface registered as app, then drains the main
     * looper so any posted work runs.
     */
    private fun pageReady(activity: AvatarActivity) {
        (shadowOf(activity.webView).getJavascriptInterface("app") as AvatarBridge).ready()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sayExtraIsSpokenOnceThePageIsReady() {
        // A 39-character phrase is expected to produce a duration of 3.0 in the assertion below.
        val activity = launch("x".repeat(39))
        val web = shadowOf(activity.webView)
        assertEquals("https://appassets.androidplatform.net/assets/avatar-prototype/index.html", web.lastLoadedUrl)
        // Nothing may be evaluated in the page before it reports ready.
        assertNull(web.lastEvaluatedJavascript)
        pageReady(activity)
        assertEquals("window.ghostSpeak && window.ghostSpeak(3.0)", web.lastEvaluatedJavascript)
    }

    @Test
    fun shortPhraseIsClampedAndEnterReplaysTheDefaultText() {
        // A two-character phrase is expected to be clamped up to 0.8.
        val activity = launch("Да")
        pageReady(activity)
        assertEquals("window.ghostSpeak && window.ghostSpeak(0.8)", shadowOf(activity.webView).lastEvaluatedJavascript)
        // After the key press the duration goes back to 3.0, so the replay does not reuse the
        // short say extra.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("window.ghostSpeak && window.ghostSpeak(3.0)", shadowOf(activity.webView).lastEvaluatedJavascript)
    }
}
