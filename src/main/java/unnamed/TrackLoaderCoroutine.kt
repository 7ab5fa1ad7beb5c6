package unnamed

import kotlinx.coroutines.withContext

/**
 * Waits for [provider] to be ready, then runs a [RangeRequest] for its current span
 * on the host's context, and finally marks [provider] as loaded.
 */
class TrackLoaderCoroutine(
    private val provider: TextLayoutProvider,
) {
    suspend fun load() {
        provider.awaitReady()
        provider.currentSpan()?.let { seq ->
            val text = seq.text
            val startAt = seq.offset.packed
            val service = provider.host
            // The request runs only with a host, non-empty text and a specified offset; otherwise
            // nothing is spoken.
            if (service != null && text.isNotEmpty() && !PackedOffset.isUnspecified(startAt)) {
                val request = RangeRequest(service, text, startAt, null)
                withContext(service.context, SpeechPlayer(service, request, null, 5))
            }
        }
        // Set even when no request ran.
        provider.loaded = true
    }
}
