package com.example.tv.messenger.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.hosts.Hosts
import unnamed.LoadState

/**
 * The messenger's login → rooms path as the autotest file drives it (MainActivity's extras user, pass, token, auto):
 * the login screen registers with the one-time token, signs in, and the room list shows.
 * Needs the Matrix homeserver stand-in (stubs/) on matrix.homeserver.example, accepting the registration token below.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerLoginTest {
    private val token = "msg-test-token"

    @Before
    fun start() = Hosts.start()

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(activity: MessengerActivity): List<String> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { r ->
            r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
        }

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
}
