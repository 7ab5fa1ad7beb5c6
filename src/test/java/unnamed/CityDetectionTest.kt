/*
 * Each test runs ClientAction against the stub hosts, which take their orders from system
 * properties: stubs.ip.fail lists the services that fail, stubs.ip.location.<host> gives one
 * service's coordinates, and stubs.ip.location gives the rest. The @After clear removes every one
 * of these keys, since system properties outlive a single test.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.hosts.Hosts

/**
 * «Определить город автоматически» (ClientAction, DayFactsTask's default kind): ipwho.is, then
 * ipinfo.io, then freeipapi.com, each through the IpLocation stand-in; the nearest known city is
 * shown and saved.
 */
@RunWith(RobolectricTestRunner::class)
class CityDetectionTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = Hosts.start()

    @After
    fun clear() {
        // The empty suffix clears the plain key that serves any service without its own entry.
        for (host in listOf("", ".ipwho.is", ".ipinfo.io", ".freeipapi.com")) System.clearProperty("stubs.ip.location$host")
        System.clearProperty("stubs.ip.fail")
    }

    /** Presses the button as the clock dialog does and waits for the lookup to end; gives the city shown. */
    private fun detect(): String {
        // The shown state starts from the saved city, so a lookup that finds nothing leaves it
        // unchanged; with nothing saved that is Москва.
        val shown = mutableStateOf(WeatherCities.getSavedCity(context))
        // The action launches its lookup in the given scope, so it becomes a child of this job,
        // and joining the children waits for it to finish.
        val job = SupervisorJob()
        ClientAction(CoroutineScope(job), context, shown, 1).invoke()
        runBlocking { job.children.toList().joinAll() }
        return shown.value
    }

    /**
     * The tests expect this flag to be set only after a successful lookup.
     */
    private fun detected() = context.getSharedPreferences("alisa_settings", 0).getBoolean("weather_city_detected", false)

    @Test
    fun firstServiceGivesTheNearestCity() {
        System.setProperty("stubs.ip.location", "59.95,30.25")
        assertEquals("Санкт-Петербург", detect())
        assertEquals("Санкт-Петербург", WeatherCities.getSavedCity(context))
        assertTrue(detected())
    }

    @Test
    fun secondServiceAnswersWhenTheFirstFails() {
        // ipwho.is fails, so its own coordinates are never read. ipinfo.io answers with
        // 55.80,49.20, which gives Казань rather than Владивосток from the plain key.
        System.setProperty("stubs.ip.fail", "ipwho.is")
        System.setProperty("stubs.ip.location.ipwho.is", "59.95,30.25")
        System.setProperty("stubs.ip.location.ipinfo.io", "55.80,49.20")
        System.setProperty("stubs.ip.location", "43.10,131.90")
        assertEquals("Казань", detect())
    }

    @Test
    fun thirdServiceAnswersWhenTheFirstTwoFail() {
        System.setProperty("stubs.ip.fail", "ipwho.is,ipinfo.io")
        System.setProperty("stubs.ip.location", "43.10,131.90")
        assertEquals("Владивосток", detect())
        assertEquals("Владивосток", WeatherCities.getSavedCity(context))
    }

    @Test
    fun cityStaysAsItWasWhenAllThreeFail() {
        // With all three failing, the shown city stays Москва first, and then stays Сочи once that
        // is saved.
        System.setProperty("stubs.ip.fail", "ipwho.is,ipinfo.io,freeipapi.com")
        assertEquals("Москва", detect())
        WeatherCities.saveCity(context, "Сочи")
        assertEquals("Сочи", detect())
        assertEquals("Сочи", WeatherCities.getSavedCity(context))
        assertFalse(detected())
    }
}
