package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Results of the random video search (AppSettingsInit.findVideo) and the item queued for playing.

sealed interface SearchResult2

/** A video was found: its title and the link or stream URL to open. */
class FoundResult(val title: String, val url: String) : SearchResult2

/** The search failed; message is shown to the user. */
class ErrorState(val message: String) : SearchResult2

typealias ErrorState2 = ErrorState
typealias VideoFound = FoundResult
typealias VideoError = ErrorState

/** A media item to play inside the app (title, URL). */
data class AudioItem(val title: String, val url: String)

// The three sources' search bodies are the coroutine classes BackgroundTask (default kind:
// YouTube), RutubeVideoSearch (variant 1) and ArchiveMovieFinder; each runs in the caller's scope.

@Suppress("UNCHECKED_CAST")
private suspend fun <T> runSearch(body: Any): T =
    coroutineScope { (body as suspend CoroutineScope.() -> Any?).invoke(this) as T }

suspend fun backgroundTask(apiKey: String, packageName: String, certificate: String): SearchResult2 =
    runSearch(BackgroundTask(apiKey, packageName, certificate, null, 3.toByte()))

suspend fun rutubeSearch(maxMinutes: Int): SearchResult2 =
    runSearch(RutubeVideoSearch(maxMinutes, null))

/** (title, download URL) of a film on archive.org, or null. */
suspend fun archiveMovieFinder(russianOnly: Boolean, topOnly: Boolean, maxMinutes: Int): kotlin.Pair<String, String>? =
    runSearch(ArchiveMovieFinder(russianOnly, topOnly, maxMinutes, null))
