/*
 * Checks that TelegramActivity loads the web client with a desktop Chrome user agent, and that a
 * failed main-frame load swaps in the activity's own error page. That page's buttons call a
 * JavaScript interface named tg. The test calls that bridge from a background thread and must idle
 * the main looper before the loaded URL changes, so the bridge's work lands on the UI thread.
 */
package com.example.tv

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TelegramBridge

@RunWith(RobolectricTestRunner::class)
class TelegramActivityTest {
    /**
     * A minimal main-frame GET request, so the error below counts as the page itself failing to
     * load rather than a subresource.
     */
    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A host lookup failure, as when the name cannot be resolved.
     */
    private val hostNotFound = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
    }

    @Test
    fun loadsWebTelegramShowsItsOwnErrorPageAndOpensAChat() {
        val activity = Robolectric.buildActivity(TelegramActivity::class.java).setup().get()
        val web = shadowOf(activity.webView)
        assertEquals("https://web.telegram.org/k/", web.lastLoadedUrl)
        assertEquals("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36",
            activity.webView.settings.userAgentString)

        // A failed main-frame load replaces the page with the activity's own, whose buttons call tg.
        web.webViewClient.onReceivedError(activity.webView, mainFrame("https://web.telegram.org/k/"), hostNotFound)
        val page = web.lastLoadDataWithBaseURL
        assertEquals("https://localhost/", page.baseUrl)
        assertTrue(page.data.contains("Телеграм не открывается"))
        assertTrue(page.data.contains("window.tg.reload()"))

        // The page calls tg from a WebView thread; the bridge hands the work to the UI thread.
        val tg = web.getJavascriptInterface("tg") as TelegramBridge
        // Started and joined on its own thread so the call arrives off the UI thread, as it would
        // from the page.
        Thread { tg.openChat("777000") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        // The chat id is appended to the client's base URL as a fragment.
        assertEquals("https://web.telegram.org/k/#777000", web.lastLoadedUrl)

        Thread { tg.reload() }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        // Reload goes back to the bare base URL, not the last chat.
        assertEquals("https://web.telegram.org/k/", web.lastLoadedUrl)
    }
}
