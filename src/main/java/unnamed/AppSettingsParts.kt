package unnamed

// Functions the AppSettingsInit object and the functions after it call but that no file declared:
// the audiobook reader's start and next chapter, the book and tint saving, the phrase queue.

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

/**
 * Reads the book aloud from the character offset [from] (ChapterReaderCoroutine). The reader hands
 * the topic, generating flag and cover text on to generateNextChapter by place only.
 */
@Suppress("UNCHECKED_CAST")
suspend fun chapterReader2(
    from: Int, tts: TextToSpeechManager, context: Context, bookText: MutableState<*>, isReading: MutableState<Boolean>,
    chatClient: ChatClient, statusText: MutableState<String>, chapter: MutableState<Int>, topic: MutableState<*>,
    generating: MutableState<*>, position: MutableState<Int>, cover: MutableState<*>,
) {
    val reader = ChapterReaderCoroutine(
        from, tts, context, bookText as MutableState<String>, isReading, chatClient, statusText, chapter,
        topic as MutableState<Int>, generating as MutableState<Int>, position, cover as MutableState<Int>,
    )
    with(reader) { coroutineScope { run() } }
}

/** The reader's next chapter: generateChapter, with the states the reader carries in its places. */
@Suppress("UNCHECKED_CAST")
suspend fun AppSettingsInit.generateNextChapter(
    context: Context, repository: ChatClient, statusText: MutableState<String>, chapterIndex: MutableState<Int>,
    textFlow: MutableState<String>, pageFlow: MutableState<*>, pageCount: MutableState<*>, bookPosition: MutableState<Int>,
    speed: MutableState<*>,
): Boolean = generateChapter(
    context, repository, statusText, chapterIndex, textFlow, pageFlow as MutableState<String>,
    pageCount as MutableState<Boolean>, bookPosition, speed as MutableState<String>,
)

/** The object's spelling of Context.saveBookProgress. */
fun AppSettingsInit.saveBookProgress(
    context: Context, text: MutableState<String>, position: MutableState<Int>, progress: MutableState<Int>,
    topic: MutableState<String>,
) = context.saveBookProgress(text, position, progress, topic)

/** Stores the 3D camera offsets (ChatPrefs.readBubbleCorner and the two after it read them). */
fun Context.resetVolumes(first: Float, second: Float, third: Float) = applyTransform(this, first, second, third)

/** The phrases the user's speech has matched so far in this run ("S:1" for a greeting). */
private val userPhrases = mutableListOf<String>()

fun addUserPhrase(phrase: String) = synchronized(userPhrases) { userPhrases.add(phrase) }

fun clearUserPhrases() = synchronized(userPhrases) { userPhrases.clear() }

/** Whether the book is being read aloud (the reader's playing flag). */
fun isAudioPlaying(state: MutableState<Any?>): Boolean = state.value == true

/**
 * The «V» button's search (togglePlayback): the first commit's videoOpener with the stored video
 * settings; it opens a YouTube find outside the app and queues any other as the video to play,
 * returned here as (title, url), or null.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun findVideoEndpoint(
    context: Context, platform: Any?, target: Any?, loading: MutableState<Any?>, busy: MutableState<Any?>,
    count: MutableState<Any?>, song: MutableState<Any?>,
): ApiEndpoint? = coroutineScope {
    val pending = mutableStateOf<AudioItem?>(null)
    videoOpener(
        context, mutableStateOf(AlisaSettings.getVideoSource(context)), mutableStateOf(AlisaSettings.getYoutubeApiKey(context)),
        mutableStateOf(AlisaSettings.getVideoMaxMinutes(context)), mutableStateOf(AlisaSettings.isVideoRussianOnly(context)),
        mutableStateOf(AlisaSettings.isVideoTopOnly(context)), mutableStateOf(true), pending, mutableStateOf(null),
    )
    pending.value?.let { ApiEndpoint(it.title, it.url) }
}
