/*
 * Each test builds a ContextAction from a context and a kind number, invokes it, and reads what
 * was launched from Robolectric's shadow of that same context. A kind that launches nothing leaves
 * that queue empty and shows a toast instead.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The toolbar and settings buttons (ContextAction kinds 0–7): each starts its screen or app. */
@RunWith(RobolectricTestRunner::class)
class ContextActionTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity and an empty queue of started activities.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * nextStartedActivity takes the oldest launched intent off the queue, so each call sees only
     * what this invoke started, or null if nothing was started.
     */
    private fun started(kind: Int): Intent? {
        ContextAction(activity, kind).invoke()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachKindStartsItsActivity() {
        assertEquals("com.example.tv.WikiActivity", started(0)!!.component!!.className)
        assertEquals("com.example.tv.TelegramActivity", started(1)!!.component!!.className)
        assertEquals("com.example.tv.teletype.TeletypeActivity", started(2)!!.component!!.className)
        assertEquals("com.example.tv.messenger.ui.MessengerActivity", started(3)!!.component!!.className)
        assertEquals("com.example.tv.AvatarActivity", started(6)!!.component!!.className)
        // Kinds 4 and 7 open system settings, so they are matched by intent action rather than by
        // component.
        assertEquals("com.android.settings.TTS_SETTINGS", started(4)!!.action)
        val details = started(7)!!
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.action)
        assertEquals("package:" + activity.packageName, details.dataString)
    }

    @Test
    fun anyDeskMissingIsToldNotStarted() {
        assertNull(started(5))
        assertEquals("AnyDesk не установлен", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fromTheApplicationContextTheActivityStartsInANewTask() {
        val app = RuntimeEnvironment.getApplication()
        ContextAction(app, 0).invoke()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.example.tv.WikiActivity", intent.component!!.className)
        // The mask keeps only the new-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
