package com.example.tv.teletype

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.webkit.WebResourceRequest
import java.io.File
import java.net.InetAddress
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import unnamed.TeletypeBridge

/**
 * A TV and a phone instance in one run. Robolectric's NSD records registrations, searches and
 * resolves but delivers nothing, so the test hands the TV's advertisement to the phone's search as
 * the network would; the link itself is a real TCP connection over loopback.
 */
@RunWith(RobolectricTestRunner::class)
class TeletypeActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun start(mode: String) =
        Robolectric.buildActivity(TeletypeActivity::class.java, Intent().putExtra("mode", mode)).setup()

    private fun app(activity: TeletypeActivity) =
        shadowOf(activity.webView).getJavascriptInterface("app") as TeletypeBridge

    private fun served(activity: TeletypeActivity, url: String): String {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val response = shadowOf(activity.webView).webViewClient.shouldInterceptRequest(activity.webView, request)
        return response!!.data.bufferedReader().readText()
    }

    /** Called from a WebView thread, as the page's script would. */
    private fun fromPage(call: () -> Unit) = Thread(call).apply { start(); join() }

    @Test
    fun phoneFindsTheTvAndTheirChatsTravelBothWays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val nsd = Shadow.extract<ShadowNsdManager>(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        val tvController = start("tv")
        val tv = tvController.get()
        assertEquals("https://appassets.androidplatform.net/assets/teletype/index.html", shadowOf(tv.webView).lastLoadedUrl)
        assertTrue(served(tv, "https://appassets.androidplatform.net/assets/teletype/index.html").contains("function teletypeStatus"))
        val phoneController = start("phone")
        val phone = phoneController.get()
        try {
            // Each page reports ready: the TV listens and advertises, the phone searches.
            fromPage { app(tv).onPageReady() }
            waitFor("the TV's advertisement") { nsd.getRegisteredServiceInfo(tv.discovery) != null }
            val advertised = nsd.getRegisteredServiceInfo(tv.discovery)!!
            assertEquals("_drugtv._tcp", advertised.serviceType)
            assertEquals(tv.signaling.serverSocket.localPort, advertised.port)
            fromPage { app(phone).onPageReady() }
            idle()
            val search = nsd.getDiscoveryListeners("_drugtv._tcp")!!.single()

            // The network: the phone finds the TV's service (its type reported with the trailing dot) and resolves it to loopback.
            val found = NsdServiceInfo().apply { serviceName = advertised.serviceName; serviceType = "_drugtv._tcp." }
            search.onServiceFound(found)
            nsd.getResolveListeners(found)!!.single().onServiceResolved(NsdServiceInfo().apply {
                serviceName = advertised.serviceName
                serviceType = "_drugtv._tcp"
                host = InetAddress.getLoopbackAddress()
                port = advertised.port
            })
            waitFor("the link") { tv.signaling.writer != null && phone.signaling.writer != null }

            // A message typed on the phone appears unread in the TV's chat list and file.
            fromPage { assertTrue(app(phone).chatSend("kitchen", "  Ужин готов  ")) }
            waitFor("the TV to receive it") { tv.chatStore.unreadCount("kitchen") == 1 }
            val chat = JSONArray(app(tv).chatList()).getJSONObject(0)
            assertEquals("kitchen", chat.getString("id"))
            assertEquals(1, chat.getInt("unread"))
            val received = JSONArray(app(tv).chatMessages("kitchen")).getJSONObject(0)
            assertEquals("Ужин готов", received.getString("text"))
            waitFor("the page refresh") { shadowOf(tv.webView).lastEvaluatedJavascript == "window.teletypeRefresh()" }

            // The phone reports the chat read; the TV marks its copy read and saves it.
            fromPage { app(phone).chatRead("kitchen") }
            waitFor("chat-read") { tv.chatStore.unreadCount("kitchen") == 0 }
            val stored = JSONObject(File(tv.filesDir, "teletype/chats.json").readText())
            assertEquals("kitchen", stored.getJSONArray("chats").getJSONObject(0).getString("id"))
            val storedMessage = stored.getJSONObject("messages").getJSONArray("kitchen").getJSONObject(0)
            assertEquals("Ужин готов", storedMessage.getString("text"))
            assertTrue(storedMessage.getBoolean("read"))

            // Voice on the TV: the recogniser's first result goes to the open chat and to the phone.
            fromPage { app(tv).requestVoiceText("kitchen") }
            idle()
            val asked = shadowOf(tv).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
            assertEquals(42, asked.requestCode)
            tv.onActivityResult(42, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" Иду ", "Иду!")))
            assertEquals("Иду", JSONArray(app(tv).chatMessages("kitchen")).getJSONObject(1).getString("text"))
            waitFor("the phone to receive the voice message") { phone.chatStore.unreadCount("kitchen") == 1 }
            assertEquals("Иду", JSONArray(app(phone).chatMessages("kitchen")).getJSONObject(1).getString("text"))
        } finally {
            phoneController.pause().stop().destroy()
            tvController.pause().stop().destroy()
        }
    }

    @Test
    fun phoneAsksForPermissionsAndWithoutNsdThePageShowsTheCodesStatus() {
        val phone = start("phone").get()
        // Without camera and microphone the phone asks for them first (request 41).
        assertEquals(41, shadowOf(phone).lastRequestedPermission.requestCode)
        phone.discovery.nsdManager = null
        fromPage { app(phone).requestConnect() }
        idle()
        assertEquals("window.teletypeStatus(\"NSD недоступен на этом устройстве\")", shadowOf(phone.webView).lastEvaluatedJavascript)
        assertFalse(phone.signaling.connected.get())
    }
}
