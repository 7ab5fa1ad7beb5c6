package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.hosts.Hosts

/**
 * Random video («V»): one pick per video_source, through the searches AppSettingsInit.findVideo
 * runs on Dispatchers.IO (VideoSearchResults.kt), against the YouTube, Rutube and archive.org
 * stand-ins; and a search with no match ends on the code's own error.
 */
@RunWith(RobolectricTestRunner::class)
class VideoSearchTest {
    @Before
    fun start() = Hosts.start()

    /**
     * runBlocking holds the test thread while withContext moves the block to Dispatchers.IO; the
     * block's result, or its exception, becomes io's own.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun get(url: String) =
        VoiceSearchHelper.requestConfig.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    @Test
    fun youtubeWithoutAKeyAsksForOneWithoutCallingOut() {
        val result = io { backgroundTask("", "com.example.tv", "") }
        // The cast throws ClassCastException, failing the test, if an empty key yields anything
        // but ErrorState.
        assertEquals("Не указан ключ YouTube API — впишите его в настройках «Общие»", (result as ErrorState).message)
    }

    @Test
    fun youtubePicksAPopularVideo() {
        val result = io { backgroundTask("test-key", "com.example.tv", "") }
        assertTrue(result.toString(), result is FoundResult)
        assertTrue((result as FoundResult).url, Regex("https://youtu\\.be/[\\w-]+").matches(result.url))
    }

    @Test
    fun rutubePicksAStreamWithinTheLengthLimit() {
        val result = io { rutubeSearch(5) }
        assertTrue(result.toString(), result is FoundResult)
        val found = result as FoundResult
        // Three or more Cyrillic letters, ё included, mark the title as Russian; «Зима (1951)»
        // counts 4.
        assertTrue(found.title, found.title.count { it in 'а'..'я' || it in 'А'..'Я' || it == 'ё' || it == 'Ё' } >= 3)
        assertTrue(found.url, found.url.startsWith("http"))
    }

    @Test
    fun rutubeWithNothingShortEnoughEndsOnItsError() {
        // The stand-in's catalogue holds no video of one minute or less.
        val result = io { rutubeSearch(1) }
        assertEquals("Не удалось найти видео на Rutube. Попробуйте позже", (result as ErrorState).message)
    }

    @Test
    fun archivePicksARussianFilmWithinTheLengthLimit() {
        val pick = io { archiveMovieFinder(true, true, 120) }
        assertNotNull(pick)
        val match = Regex("https://archive\\.org/download/([^/]+)/(.+)").matchEntire(pick!!.second)
        assertNotNull(pick.second, match)
        val meta = JSONObject(get("https://archive.org/metadata/" + match!!.groupValues[1])).getJSONObject("metadata")
        assertEquals("movies", meta.optString("mediatype"))
        assertTrue(meta.toString(), meta.optString("language").contains("rus", ignoreCase = true))
        assertEquals(meta.optString("title"), pick.first)
    }

    @Test
    fun archiveWithNothingShortEnoughFindsNothing() {
        // The stand-in's catalogue holds no Russian film of one minute or less.
        assertNull(io { archiveMovieFinder(true, true, 1) })
    }
}
