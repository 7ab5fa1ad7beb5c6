package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Today's AI token count as handleRecognizedText reads and adds to it (the 20,000 a day cap).

/** Tokens used today (tokens_used of tokens_day; 0 on a new day). */
fun Context.usedTokens(): Int = DeviceMemory.getDailyTokensUsed(this)

/** Logs the token counts of one answer. */
fun Context.recordUsage(inputTokens: Int, outputTokens: Int) {
    Log.d("DrugGPT6", "tokens: in $inputTokens, out $outputTokens, today ${usedTokens()}")
}

/** Adds one answer's tokens to today's count, as SettingsUpdater kind 3 does; a new day starts at 0. */
fun Context.recordDailyTokens(inputTokens: Int, outputTokens: Int) {
    SettingsUpdater(this, mutableStateOf(0), 3).invoke(maxOf(inputTokens, 0) + maxOf(outputTokens, 0))
}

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
