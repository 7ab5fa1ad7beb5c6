package com.example.tv.messenger.ui

import unnamed.repostComposeMainDispatch
import unnamed.windowNodes
import android.content.Intent
import android.os.Looper
import com.example.tv.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.hosts.Hosts
import unnamed.DeliveryStatus
import unnamed.LoadState
import unnamed.MatrixClient

/**
 * The messenger's login → rooms path as the autotest file drives it (MainActivity's extras user, pass, token, auto):
 * the login screen registers with the one-time token, signs in, and the room list shows.
 * Needs the Matrix homeserver stand-in (stubs/) on matrix.homeserver.example, accepting the registration token below.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerLoginTest {
    private val token = "msg-test-token"

    @Before
    fun start() {
        Hosts.start()
        repostComposeMainDispatch()
    }

    private fun texts(activity: MessengerActivity): List<String> = windowNodes(activity).map { it.first }

    /** Runs the main looper until the condition holds (the client talks to the stand-in on its own threads). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun autoLoginRegistersWithTheTokenAndShowsTheRoomList() {
        val user = "tv" + System.nanoTime() % 100000
        val intent = Intent(RuntimeEnvironment.getApplication(), MessengerActivity::class.java)
            .putExtra("user", user).putExtra("pass", "pw-$user").putExtra("token", token).putExtra("auto", true)
        val activity = Robolectric.buildActivity(MessengerActivity::class.java, intent).setup().get()
        val repo = activity.repo!!

        waitFor("the login screen or the rooms") { repo.stateFlow.value.stage != LoadState.LOADING }
        waitFor("sign-in") { repo.stateFlow.value.stage == LoadState.READY }

        val state = repo.stateFlow.value
        assertEquals(null, state.error)
        assertTrue(state.session.toString(), state.session.toString().contains(user))
        // The room list (ChatUi.drawChatScreen): the title and the new-chat button; a new user has no rooms yet.
        waitFor("the room list") { texts(activity).contains("Новый чат") }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.contains("Мессенджер"))
        assertTrue(shown.toString(), shown.any { it.startsWith("Пока нет чатов.") })
        // The session was saved for the next start (session_v1 in messenger_prefs, encrypted).
        val prefs = activity.getSharedPreferences("messenger_prefs", 0)
        val saved = prefs.getString("session_v1", null)
        assertTrue(saved != null && !saved.contains("pw-$user"))
    }

    /** A second user, registered through the app's own client, and a public room of theirs (the client itself only makes private ones). */
    private fun otherUserAndRoom(): Triple<MatrixClient, String, String> {
        val client = MatrixClient("")
        val name = "peer" + System.nanoTime() % 100000
        val session = runBlocking { client.register(name, "pw-$name", token, "peer device") }
        val body = JSONObject().put("preset", "public_chat").toString().toRequestBody("application/json".toMediaType())
        val reply = client.httpClient.newCall(Request.Builder().url(client.homeserver + "/_matrix/client/v3/createRoom")
            .header("Authorization", "Bearer " + session.accessToken).post(body).build()).execute().use { it.body!!.string() }
        return Triple(client, session.accessToken, JSONObject(reply).getString("room_id"))
    }

    private fun bodiesSeenBy(client: MatrixClient, accessToken: String, roomId: String): List<String> = runBlocking {
        val chunk = client.fetchMessages(accessToken, roomId, 50).getJSONArray("chunk")
        (0 until chunk.length()).map { chunk.getJSONObject(it).optJSONObject("content")?.optString("body").orEmpty() }
    }

    @Test
    fun autotestFileOpensTheMessengerWhichJoinsSendsAndReceives() {
        val (peer, peerToken, roomId) = otherUserAndRoom()
        val user = "tv" + System.nanoTime() % 100000
        val app = RuntimeEnvironment.getApplication()
        File(app.getExternalFilesDir(null), "messenger-autotest.txt").writeText(
            "autostart=1\nuser=$user\npass=pw-$user\ntoken=$token\nauto=1\nroom=$roomId\nsend=привет из автотеста\n")

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MessengerActivity::class.java.name, started.component?.className)
        assertEquals(user, started.getStringExtra("user"))
        assertEquals("pw-$user", started.getStringExtra("pass"))
        assertEquals(token, started.getStringExtra("token"))
        assertTrue(started.getBooleanExtra("auto", false))
        assertEquals(roomId, started.getStringExtra("room"))
        assertEquals("привет из автотеста", started.getStringExtra("send"))

        val activity = Robolectric.buildActivity(MessengerActivity::class.java, started).setup().get()
        val repo = activity.repo!!
        waitFor("sign-in") { repo.stateFlow.value.stage == LoadState.READY }
        waitFor("the room opened") { repo.stateFlow.value.openRoomId == roomId }
        waitFor("the text to reach the homeserver") { "привет из автотеста" in bodiesSeenBy(peer, peerToken, roomId) }

        runBlocking { peer.sendMessage(peerToken, roomId, "peer-1", "ответ второго") }
        waitFor("the second user's message after sync") {
            repo.stateFlow.value.messages[roomId].orEmpty().any { it.body == "ответ второго" && !it.mine }
        }
        waitFor("the chat showing both messages") { texts(activity).containsAll(listOf("привет из автотеста", "ответ второго")) }
        // A short message's bubble is as wide as its text, well under the bubble's largest width (300 on a phone).
        val bubble = windowNodes(activity).first { it.first == "ответ второго" }.second.layoutInfo.parentInfo!!.parentInfo!!
        assertTrue("bubble ${bubble.width} px", bubble.width < 200 * activity.resources.displayMetrics.density)
    }

    /** A new user, signed in by the autotest extras (registering with the token), with [roomId] open. */
    private fun newUserInRoom(roomId: String): MessengerActivity {
        val user = "tv" + System.nanoTime() % 100000
        val intent = Intent(RuntimeEnvironment.getApplication(), MessengerActivity::class.java)
            .putExtra("user", user).putExtra("pass", "pw-$user").putExtra("token", token).putExtra("auto", true).putExtra("room", roomId)
        val activity = Robolectric.buildActivity(MessengerActivity::class.java, intent).setup().get()
        waitFor("the room opened") { activity.repo!!.stateFlow.value.openRoomId == roomId }
        return activity
    }

    @Test
    fun messageSentWhileTheHomeserverIsUnreachableStaysInTheOutboxUntilItReturns() {
        val (peer, peerToken, roomId) = otherUserAndRoom()
        val activity = newUserInRoom(roomId)
        val repo = activity.repo!!

        // The homeserver goes away: the client's base URL points at a closed port of the same host.
        val homeserver = repo.api.homeserver
        repo.api.homeserver = "https://matrix.homeserver.example:1"
        repo.send(roomId, "в очереди")
        val outbox = File(activity.filesDir, "messenger/outbox.json")
        Thread.sleep(2_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(outbox.readText(), outbox.readText().contains("в очереди"))
        assertEquals(DeliveryStatus.SENDING, repo.stateFlow.value.messages[roomId]!!.single { it.body == "в очереди" }.status)
        assertFalse("в очереди" in bodiesSeenBy(peer, peerToken, roomId))

        // It is back: the sync loop's next round sends the queue, soon while the screen is shown (its wait is short then).
        repo.api.homeserver = homeserver
        val end = System.currentTimeMillis() + 15_000
        while ("в очереди" !in bodiesSeenBy(peer, peerToken, roomId)) {
            assertTrue("the queued message did not go out within 15 s", System.currentTimeMillis() < end)
            Thread.sleep(200)
            // The sync loop's backoff is a delay on the main looper: its clock moves with real time here.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
        waitFor("the outbox emptied") { !outbox.readText().contains("в очереди") }
        waitFor("the message marked sent") {
            repo.stateFlow.value.messages[roomId].orEmpty().any { it.body == "в очереди" && it.status == DeliveryStatus.SENT }
        }
    }

    @Test
    fun aMessageSentWhileTheFirstIsOnItsWayReachesTheRoomToo() {
        val (peer, peerToken, roomId) = otherUserAndRoom()
        val activity = newUserInRoom(roomId)
        val repo = activity.repo!!

        // The second message joins the outbox while the first one's request is under way (its answer waits for the main looper).
        repo.send(roomId, "первое")
        repo.send(roomId, "второе")
        waitFor("both messages marked sent") {
            listOf("первое", "второе").all { body ->
                repo.stateFlow.value.messages[roomId].orEmpty().any { it.body == body && it.status == DeliveryStatus.SENT }
            }
        }
        assertTrue(bodiesSeenBy(peer, peerToken, roomId).containsAll(listOf("первое", "второе")))
    }

    @Test
    fun aStartWhileTheHomeserverIsOutOfReachKeepsTheSavedSession() {
        val user = "tv" + System.nanoTime() % 100000
        val intent = Intent(RuntimeEnvironment.getApplication(), MessengerActivity::class.java)
            .putExtra("user", user).putExtra("pass", "pw-$user").putExtra("token", token).putExtra("auto", true)
        val first = Robolectric.buildActivity(MessengerActivity::class.java, intent).setup()
        waitFor("sign-in") { first.get().repo!!.stateFlow.value.stage == LoadState.READY }
        first.pause().stop().destroy()

        System.setProperty("stubs.matrix.down", "true")
        try {
            val activity = Robolectric.buildActivity(MessengerActivity::class.java).setup().get()
            val repo = activity.repo!!
            waitFor("the saved session's check") { repo.stateFlow.value.stage != LoadState.LOADING }
            assertEquals(LoadState.READY, repo.stateFlow.value.stage)
            assertTrue(repo.stateFlow.value.session.toString().contains(user))
            assertTrue(activity.getSharedPreferences("messenger_prefs", 0).contains("session_v1"))
        } finally {
            System.clearProperty("stubs.matrix.down")
        }
    }

    @Test
    fun wrongPasswordShowsTheLoginError() {
        val user = "tv" + System.nanoTime() % 100000
        runBlocking { MatrixClient("").register(user, "pw-$user", token, "other device") }
        val intent = Intent(RuntimeEnvironment.getApplication(), MessengerActivity::class.java)
            .putExtra("user", user).putExtra("pass", "wrong").putExtra("auto", true)
        val activity = Robolectric.buildActivity(MessengerActivity::class.java, intent).setup().get()
        val repo = activity.repo!!

        waitFor("the login error") { repo.stateFlow.value.error != null }
        val error = "Вход не удался: M_FORBIDDEN: Invalid username or password"
        assertEquals(error, repo.stateFlow.value.error)
        assertEquals(LoadState.LOGIN, repo.stateFlow.value.stage)
        waitFor("the error on the login screen") { texts(activity).contains(error) }
    }
}
