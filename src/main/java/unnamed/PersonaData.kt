package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

// The personas' stored data: every value lives in "alisa_settings" under the keys PersonaSettings
// reads, most of them ending with the persona id.

/** The persona handed to applyPersona2; the same class as Persona. */
typealias Persona2 = Persona

/** A persona's request parameters (temperature, top-p, max tokens, presence, history). */
typealias VoiceConfig = GenerationParams

/** The composition's coroutine scope, in which the reader and the persona switch run. */
typealias ActionDispatcher = CoroutineScope

/** The persona stored as selected, by its place in PersonaSettings.personas. */
class PersonaSelection(@JvmField val personaIndex: Int)

object PersonaStore {
    private fun prefs(context: Context) = context.getSharedPreferences("alisa_settings", 0)

    fun currentSelection(context: Context): PersonaSelection =
        PersonaSelection(PersonaSettings.personas.indexOf(PersonaSettings.getSelectedPersona(context)).coerceAtLeast(0))

    fun personaAt(index: Int): Persona =
        (PersonaSettings.personas.getOrNull(index) ?: PersonaSettings.personas.first()) as Persona

    /** Writes the gender defaults once. */
    fun migrate(context: Context) = PersonaSettings.fixGenderDefaults(context)

    fun customName(context: Context, id: String): String = PersonaSettings.getPersonaName(context, id)

    fun customPrompt(context: Context, id: String): String = prefs(context).getString("prompt_$id", "") ?: ""

    fun voice(context: Context, id: String): String = PersonaSettings.getTtsVoice(context, id)

    /** Buddy mode: the persona talks as a friend. */
    fun style(context: Context, id: String): Boolean = PersonaSettings.isBuddyMode(context, id)

    fun maxTokens(context: Context, id: String): Int = PersonaSettings.getParams(context, id).maxTokens

    fun temperature(context: Context, id: String): Float = PersonaSettings.getParams(context, id).temperature

    fun topP(context: Context, id: String): Float = PersonaSettings.getParams(context, id).topP

    /** How many messages of the conversation go with a request. */
    fun memory(context: Context, id: String): Int = PersonaSettings.getParams(context, id).historyLimit

    fun greeting(context: Context, id: String): String =
        PersonaSettings.buildGreeting(PersonaSettings.getOwnerName(context), false, PersonaSettings.isOwnerMale(context))

    /** The persona's own system prompt; the shared instructions are that of the selected persona. */
    fun readSharedInstructions(context: Context): String =
        customPrompt(context, PersonaSettings.getSelectedPersona(context).id)

    fun readUserName(context: Context): String = PersonaSettings.getOwnerName(context)

    /** What the prompt says about the owner: the gender the persona must address. */
    fun readUserBio(context: Context): String =
        if (PersonaSettings.isOwnerMale(context)) "Собеседник — мужчина" else "Собеседница — женщина"

    fun readChatBackground(context: Context): String =
        prefs(context).getString("custom_background_path", "") ?: ""
}

/** The conversation of a persona; it is kept for the session only and starts empty. */
object PersonaHistory {
    @Suppress("UNUSED_PARAMETER")
    fun load(context: Context, id: String): ChatHistory = ChatHistory()
}

/** Reloads the per-persona maps of the main screen from the stored settings. */
class PersonaRepository(private val context: Context) {
    fun reload(
        enabled: PreferenceMap, voices: PreferenceMap, notes: PreferenceMap, texts: PreferenceMap,
        flags: PreferenceMap,
    ) {
        val prefs = context.getSharedPreferences("alisa_settings", 0)
        for (item in PersonaSettings.personas) {
            val id = (item as Persona).id
            enabled.put(id, PersonaSettings.isBuddyMode(context, id))
            voices.put(id, PersonaSettings.getParams(context, id))
            notes.put(id, prefs.getString("prompt_$id", null))
            texts.put(id, PersonaSettings.getPersonaName(context, id))
            flags.put(id, PersonaSettings.isPersonaMale(context, id))
        }
    }
}
