/*
 * Each check drives one pass of clockLoop: the loop is launched undispatched and then cancelled,
 * and the time and date states it filled are read back. The checks compare the time with the 24 h
 * or 12 h pattern that clock_24h selects, and the date with the day of the month followed by a
 * word.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import java.util.Calendar
import kotlin.Pair
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The clock panel's loop (ScreenStateCoroutine.clockLoop): time in 24 h or 12 h as clock_24h says, and the date. */
@RunWith(RobolectricTestRunner::class)
class ClockLoopTest {
    /** One pass of the loop; gives the time and date it shows. */
    private fun shown(use24h: Boolean?, enabled: Boolean = true): Pair<String, String> {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("alisa_settings", 0).edit()
        // null removes the key, so the default format is tested; the last assertion expects 24 h.
        if (use24h == null) prefs.remove("clock_24h") else prefs.putBoolean("clock_24h", use24h)
        prefs.commit()
        val time = mutableStateOf("")
        val date = mutableStateOf("")
        runBlocking {
            // UNDISPATCHED runs the loop at once up to its first suspension, which fills both
            // states before cancel. The cancel ends the loop so runBlocking can return.
            launch(start = CoroutineStart.UNDISPATCHED) {
                ScreenStateCoroutine().clockLoop(context, mutableStateOf(enabled), time, date)
            }.cancel()
        }
        return time.value to date.value
    }

    @Test
    fun timeFollowsTheClockFormatAndTheDateIsShown() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val (time24, date) = shown(true)
        assertTrue(time24, Regex("([01]\\d|2[0-3]):[0-5]\\d").matches(time24))
        assertTrue(date, Regex("$day \\p{L}+").matches(date))
        val (time12, _) = shown(false)
        // In 12 h form the hour has no leading zero (1 to 12) and is followed by a space and a
        // marker.
        assertTrue(time12, Regex("(1[0-2]|[1-9]):[0-5]\\d \\S+").matches(time12))
        assertTrue(Regex("([01]\\d|2[0-3]):[0-5]\\d").matches(shown(null).first))
    }

    @Test
    fun nothingIsShownWhenThePanelIsOff() {
        // With the panel off, both states keep their empty starting values.
        assertEquals("" to "", shown(true, enabled = false))
    }
}
