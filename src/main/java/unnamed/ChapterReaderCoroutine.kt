package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Reads the loaded chapter aloud by breaking it into sentences and feeding them to the [TextToSpeechManager].
 * After each sentence the reading position is saved, and the next sentence is queued only once the pending ones
 * have been spoken; once the end of the loaded chapter is reached, the next chapter is generated before reading continues.
 * @property startIndex character offset in the chapter text from which to start reading
 */
class ChapterReaderCoroutine(
    private val startIndex: Int,
    private val player: TextToSpeechManager,
    private val context: Context,
    private val textFlow: MutableState<String>,
    private val isPlaying: MutableState<Boolean>,
    private val repository: ChatClient,
    private val statusText: MutableState<String>,
    private val chapterIndex: MutableState<Int>,
    private val pageFlow: MutableState<Int>,
    private val pageCount: MutableState<Int>,
    private val bookPosition: MutableState<Int>,
    private val speed: MutableState<Int>
) {
    suspend fun CoroutineScope.run() {
        // Clamps the start offset to the text, so a start past the end goes straight to generating
        // the next chapter.
        var pos = startIndex.coerceIn(0, textFlow.value.length)
        // Stays true when the loop ends by pause or cancellation; set false only when the next
        // chapter could not be generated.
        var outerBreak = true
        while (isActive) {
            if (!isTimeVisible(isPlaying)) break
            if (pos < textFlow.value.length) {
                val textSnap = textFlow.value
                // A sentence ends after a terminator that is not followed (past any spaces) by a lowercase letter
                var end = pos
                while (true) {
                    if (end >= textSnap.length) {
                        end = textSnap.length
                        break
                    }
                    val isTerminator = textSnap[end] in ".!?…"
                    end++
                    if (!isTerminator) continue
                    var next = end
                    while (next < textSnap.length && textSnap[next] == ' ') next++
                    if (next < textSnap.length && textSnap[next].isLowerCase()) continue
                    end = end.coerceAtMost(textSnap.length)
                    break
                }
                val sentence = textFlow.value.substring(pos, end).trim()
                if (sentence.isNotEmpty()) {
                    player.enqueueChunks(sentence)
                }
                // The position is saved before waiting, so a pause resumes after the sentence just
                // queued.
                bookPosition.value = end
                pos = end
                AlisaSettings.radioStations
                context.getSharedPreferences("alisa_settings", 0)
                    .edit().putInt("book_pos", end).apply()
                val drainCheck = 200L
                // Polls every 200 ms until the queued speech drains, leaving early on pause or
                // cancellation.
                while (isActive && isTimeVisible(isPlaying) && player.pendingCount > 0) {
                    delay(drainCheck)
                }
            } else {
                val nextOk = AppSettingsInit.generateNextChapter(
                    context = context,
                    repository = repository,
                    statusText = statusText,
                    chapterIndex = chapterIndex,
                    textFlow = textFlow,
                    pageFlow = pageFlow,
                    pageCount = pageCount,
                    bookPosition = bookPosition,
                    speed = speed
                )
                // Failure to get a next chapter stops playback instead of looping on the same end.
                if (!nextOk) { outerBreak = false; break }
                // Resumes where generateNextChapter left bookPosition, clamped to the new text's
                // length.
                pos = bookPosition.value.coerceAtMost(textFlow.value.length)
            }
        }
        if (!outerBreak) isPlaying.value = false
        // Shown both on a user pause and when playback stopped because no chapter followed.
        if (!isTimeVisible(isPlaying)) {
            val chapter = getProgressPercent(chapterIndex)
            statusText.value = "Пауза · глава $chapter"
        }
    }
}
