package unnamed

import okhttp3.Request
import java.net.URLEncoder

/** Web search for «ПОИСК:» answers (DuckDuckGo's keyless HTML results). */
object SearchApi {
    private val resultPattern = Regex(
        "class=\"result__a\"[^>]*>(.*?)</a>.*?class=\"result__snippet\"[^>]*>(.*?)</a>",
        RegexOption.DOT_MATCHES_ALL,
    )

    /**
     * The first five results for [query], one "title — snippet" line each; null when none came.
     * Blocks: callers run it on Dispatchers.IO.
     */
    @JvmStatic
    fun defaultAskQuestion(query: String): String? {
        val request = Request.Builder()
            .url("https://html.duckduckgo.com/html/?q=" + URLEncoder.encode(query, "UTF-8"))
            .header("User-Agent", "DrugGPT-TV/1.0")
            .build()
        val html = VoiceSearchHelper.requestConfig.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ChatHttpException(response.code, "search")
            response.body?.string().orEmpty()
        }
        val lines = resultPattern.findAll(html).take(5).map { match ->
            plainText(match.groupValues[1]) + " — " + plainText(match.groupValues[2])
        }.toList()
        return if (lines.isEmpty()) null else lines.joinToString("\n")
    }

    private fun plainText(html: String): String =
        html.replace(Regex("<[^>]*>"), "")
            .replace("&quot;", "\"").replace("&#x27;", "'")
            .replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&")
            .trim()
}
