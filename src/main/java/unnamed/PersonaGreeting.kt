package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

// The persona switch's greeting (VoiceSettingsCoroutine) and what it relies on.

/** A voice of PersonaSettings.maleNames/femaleNames: its id and its label. */
typealias VoiceOption = kotlin.Pair<Any?, Any?>

val VoiceOption.voiceId: Any? get() = first

object ContextChecks {
    /** The Activity that [context] is or wraps (a dialog's context wraps it); null for the application's. */
    fun activityOf(context: Context): Activity? {
        var base = context
        while (base !is Activity && base is ContextWrapper) base = base.baseContext
        return base as? Activity
    }

    /** False once the screen the context belongs to is finishing or gone: no voice, no greeting. */
    fun isAvailable(context: Context): Boolean {
        val activity = activityOf(context)
        return activity == null || !(activity.isFinishing || activity.isDestroyed)
    }
}

/**
 * The greeting of «Друзья»: the first part in a woman's voice, the second in the persona's own,
 * then, when the event of the day is on for it, the question about the day; then the listen
 * button takes the focus. Started with launch, as a suspend lambda of (scope).
 */
class GreetingCoroutine(
    private val voiceByPersona: aw1,
    private val persona: Persona,
    private val callbacks: ChatCallbacks,
    private val firstPart: String,
    private val secondPart: String,
    private val autoQuestionByPersona: aw1,
    private val autoQuestionState: i41,
    private val displayTextState: i41,
    private val brushState: BrushState,
    @Suppress("unused") private val stateFlow: i41,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Any?, Any?) -> Any? {
    private suspend fun greet() {
        val ownVoice = voiceByPersona.get(persona.id) as String? ?: PersonaSettings.defaultVoice(true)
        callbacks.setVoice(PersonaSettings.defaultVoice(false))
        callbacks.speak(firstPart)
        // The first commit's wait for the end of speech, at most 10 s.
        awaitSpeechPause(callbacks, 10_000L)
        callbacks.setVoice(ownVoice)
        callbacks.speak(secondPart)
        autoQuestionState.value = autoQuestionByPersona.get(persona.id) as Boolean? ?: true
        if (autoQuestionState.value == true) {
            val question = "А ты знаешь, что произошло в этот день?"
            displayTextState.value = "$firstPart $secondPart $question"
            callbacks.speak(question)
            delay(400)
        }
        try {
            brushState.requestFocus()
        } catch (e: Throwable) {
            // The button may not be laid out yet.
        }
    }

    /** The suspend-lambda call: runs greet() with the continuation that launch hands in. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { greet() }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation as Continuation<Unit>)
    }
}
