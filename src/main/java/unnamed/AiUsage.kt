package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

// Today's AI token count as handleRecognizedText reads it (the 20,000 a day cap).

/** Tokens used today (tokens_used of tokens_day; 0 on a new day). */
fun Context.usedTokens(): Int = DeviceMemory.getDailyTokensUsed(this)

/**
 * The app's bundled key was refused: says so as the other key checks do, and keeps [text] in
 * [retryState] so the request can be asked again once a key is set.
 */
@Suppress("UNUSED_PARAMETER")
fun handleBrokenAppKey(
    context: Context,
    replyState: MutableState<String>,
    tts: TextToSpeechManager,
    retryState: MutableState<Any?>,
    text: String,
    assistantActive: MutableState<Boolean>,
) {
    replyState.value = AppCoreDataP.confirmCallsModel
    retryState.value = text
    if (!assistantActive.value) tts.speak(AppCoreDataP.confirmCallsModelVoice)
}
