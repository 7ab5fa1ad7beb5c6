package unnamed

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.hosts.Hosts

/** Event of the day (DayFactsTask kind 2): today's onthisday feed, through the OnThisDay stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventOfTheDayTest {
    @Before
    fun start() = Hosts.start()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun keepsSixLinesForToday() {
        val today = Calendar.getInstance()
        val lines = runBlocking {
            withContext(Dispatchers.IO, DayFactsTask(2, null, 2) as suspend CoroutineScope.() -> Any?)
        } as List<String>
        // The stand-in gives eight events for the day asked; six are kept, longest first, each "year: text".
        assertEquals(6, lines.size)
        for (line in lines) assertTrue(line, Regex("(\\d+): ${today.get(Calendar.DAY_OF_MONTH)} \\S+ \\1 года .*").matches(line))
        assertEquals(lines.sortedByDescending { it.length }, lines)
    }
}
