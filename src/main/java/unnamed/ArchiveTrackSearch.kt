package unnamed

import java.net.URLEncoder
import okhttp3.Request
import org.json.JSONObject

/**
 * A random song from archive.org's free music, the most downloaded first: advancedsearch for audio
 * items (chanson only and Russian only as set), then an MP3 file from the item's metadata.
 * Blocking; null when nothing is found or the network fails.
 */
fun ArchiveTrackSearch(chansonOnly: Boolean, russianOnly: Boolean): AudioItem? {
    val terms = mutableListOf("mediatype:(audio)")
    if (chansonOnly) terms += "(subject:(шансон) OR subject:(chanson))"
    if (russianOnly) terms += "(language:(Russian) OR language:(rus) OR language:(russian))"
    val searchUrl = "https://archive.org/advancedsearch.php?q=" + URLEncoder.encode(terms.joinToString(" AND "), "UTF-8") +
        "&fl%5B%5D=identifier&fl%5B%5D=title&sort%5B%5D=downloads+desc&rows=50&page=1&output=json"
    val docs = archiveGet(searchUrl)
        ?.let { runCatching { JSONObject(it).getJSONObject("response").getJSONArray("docs") }.getOrNull() }
        ?: return null
    // A few of the top items, in random order, until one has an MP3 file.
    for (doc in (0 until docs.length()).map { docs.getJSONObject(it) }.shuffled().take(5)) {
        val id = doc.optString("identifier")
        if (id.isBlank()) continue
        val meta = archiveGet("https://archive.org/metadata/$id")?.let { runCatching { JSONObject(it) }.getOrNull() } ?: continue
        val files = meta.optJSONArray("files") ?: continue
        val mp3 = (0 until files.length()).map { files.getJSONObject(it).optString("name") }
            .firstOrNull { it.endsWith(".mp3", ignoreCase = true) } ?: continue
        val title = meta.optJSONObject("metadata")?.optString("title").orEmpty().ifBlank { id }
        val path = mp3.split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        return AudioItem(title, "https://archive.org/download/$id/$path")
    }
    return null
}

private fun archiveGet(url: String): String? = runCatching {
    VoiceSearchHelper.requestConfig.newCall(Request.Builder().url(url).build()).execute()
        .use { if (it.isSuccessful) it.body?.string() else null }
}.getOrNull()
