package com.example.tv

import unnamed.repostComposeMainDispatch
import unnamed.awaitComposed
import unnamed.passSplash
import unnamed.press
import unnamed.windowNodes
import android.os.Looper
import android.view.KeyEvent
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Start chain: splash, then the main screen; the menu opens from its button; Back closes one layer. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun idle(seconds: Long = 0) =
        if (seconds > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)) else shadowOf(Looper.getMainLooper()).idle()

    /** The texts of every window's Compose tree (the menu is a dialog window of its own). */
    private fun texts(activity: MainActivity) = windowNodes(activity).map { it.first }

    /** Clicks the button that shows [text] (the click action sits on the text's button parent). */
    private fun click(activity: MainActivity, text: String) {
        windowNodes(activity).first { it.first == text }.second.press()
        idle()
    }

    @Test
    fun splashThenMainScreenThenMenuAndBack() {
        repostComposeMainDispatch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitComposed(activity)
        assertTrue(texts(activity).contains("Как начать — 4 шага"))

        // The splash (PollingCoroutine: a 6 s wait without a custom one, then its animation) hands over to the main
        // screen. The wait is a coroutine delay on the real clock; the animation runs on the looper's frames.
        passSplash(activity)
        assertFalse(texts(activity).contains("Как начать — 4 шага"))

        // The main screen's toolbar, then its menu button opens the menu dialog.
        assertTrue(texts(activity).contains("Меню"))
        click(activity, "Меню")
        assertTrue(texts(activity).contains("О программе"))

        // Back closes the menu and nothing else.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        assertFalse(texts(activity).contains("О программе"))
        assertTrue(texts(activity).contains("Меню"))

        // The remote's Menu key opens it too; Back closes it again.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        idle()
        assertTrue(texts(activity).contains("О программе"))
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()

        // Back on the main screen goes to the app's Back action (StateResetAction mode 1), not the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
    }
}
