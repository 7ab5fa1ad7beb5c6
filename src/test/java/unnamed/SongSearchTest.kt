package unnamed

import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.hosts.Hosts

/**
 * Random song («M»): ArchiveTrackSearch, as SongPlayerCoroutine calls it with random_chanson_only and
 * random_russian_only, asks archive.org's stand-in and returns an MP3 of an item that its filters allow.
 */
@RunWith(RobolectricTestRunner::class)
class SongSearchTest {
    @Before
    fun start() = Hosts.start()

    private fun get(url: String) =
        VoiceSearchHelper.requestConfig.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    /** The item's metadata, as the stand-in holds it, for the song's download URL. */
    private fun itemOf(item: AudioItem): JSONObject {
        val match = Regex("https://archive\\.org/download/([^/]+)/.+\\.mp3").matchEntire(item.url)
        assertNotNull(item.url, match)
        return JSONObject(get("https://archive.org/metadata/" + match!!.groupValues[1])).getJSONObject("metadata")
    }

    @Test
    fun russianChansonOnlyPicksARussianChansonSong() {
        val item = ArchiveTrackSearch(true, true)
        assertNotNull(item)
        val meta = itemOf(item!!)
        assertEquals("audio", meta.optString("mediatype"))
        assertTrue(meta.toString(), meta.optString("language").contains("rus", ignoreCase = true))
        assertTrue(meta.toString(), meta.optString("subject").contains("шансон", ignoreCase = true) ||
            meta.optString("subject").contains("chanson", ignoreCase = true))
        assertEquals(meta.optString("title"), item.title)
    }

    @Test
    fun withoutFiltersAnyAudioItemWillDo() {
        val item = ArchiveTrackSearch(false, false)
        assertNotNull(item)
        assertEquals("audio", itemOf(item!!).optString("mediatype"))
    }
}
