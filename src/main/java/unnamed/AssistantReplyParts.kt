package unnamed

import androidx.compose.runtime.MutableState

// The names that assistantReply (AssistantReplyCoroutine.kt) reads besides the persona's prompt.

/** presence_penalty: from 0.3 up the prompt asks not to repeat words and turns (PersonaDialogs). */
val GenerationParams.repetitionPenalty: Float get() = presencePenalty

/** top_p: up to 0.7 the prompt asks for a calmer tone (PersonaDialogs). */
val GenerationParams.creativity: Float get() = topP

/** The speech mute flag: true means nothing is spoken (as StreamTextHandler reads it). */
fun CommonUtils.isTtsOff(muted: MutableState<Boolean>): Boolean = muted.value

/** Launch verbs longest first, so "откройте" is found before "открой" (tag as R8 left it). */
class TrimPredicate(@Suppress("UNUSED_PARAMETER") tag: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = b.length - a.length
}
