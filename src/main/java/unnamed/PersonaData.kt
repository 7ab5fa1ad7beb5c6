package unnamed

import android.content.Context

// The personas' stored data: every value lives in "alisa_settings" under the keys PersonaSettings
// reads, most of them ending with the persona id.

/** The persona handed to applyPersona2; the same class as Persona. */
typealias Persona2 = Persona

/** A persona's request parameters (temperature, top-p, max tokens, presence, history). */
typealias VoiceConfig = GenerationParams

/** The AI client: AppSettingsContent hands its client in this place of RenderAppScreen. */
typealias ActionDispatcher = ChatApi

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

    /** The persona's own photo, GIF or video (custom_photo_; RenderAppScreen's personaImages), "" for the portrait. */
    fun customName(context: Context, id: String): String = PersonaSettings.getCustomPhoto(context, id)

    /** The persona's shown name (RenderAppScreen's personaTexts). */
    fun customPrompt(context: Context, id: String): String = PersonaSettings.getPersonaName(context, id)

    /** Whether the persona asks about the event of the day (on_this_day_; RenderAppScreen's personaSounds). */
    fun voice(context: Context, id: String): Boolean = PersonaSettings.isOnThisDayEnabled(context, id)

    /** Buddy mode: the persona talks as a friend. */
    fun style(context: Context, id: String): Boolean = PersonaSettings.isBuddyMode(context, id)

    // The voice name, speed and pitch of each persona (personaVoiceNames, personaSpeeds, personaPitches).
    fun maxTokens(context: Context, id: String): String = PersonaSettings.getTtsVoice(context, id)

    fun temperature(context: Context, id: String): Float = PersonaSettings.getTtsSpeed(context, id)

    fun topP(context: Context, id: String): Float = PersonaSettings.getTtsPitch(context, id)

    /** Whether the persona speaks as a man (personaFlags). */
    fun memory(context: Context, id: String): Boolean = PersonaSettings.isPersonaMale(context, id)

    /** The persona's request parameters (personaVoices). */
    fun greeting(context: Context, id: String): VoiceConfig = PersonaSettings.getParams(context, id)

    /** Whether the selected persona speaks as a man (male_voice; RenderAppScreen's personaSaving, applyPersona2's maleVoice). */
    fun readSharedInstructions(context: Context): Boolean = PersonaSettings.isMaleVoice(context)

    /** Whether the owner is a man (RenderAppScreen's voiceEnabled, saved as owner_is_male). */
    fun readUserName(context: Context): Boolean = PersonaSettings.isOwnerMale(context)

    /** The owner's name (RenderAppScreen's voiceName). */
    fun readUserBio(context: Context): String = PersonaSettings.getOwnerName(context)

    /** The avatar mode of the main screen (avatar_set). */
    fun readChatBackground(context: Context): Int = PersonaSettings.getAvatarSet(context)
}

/** The persona's own prompt (personaNotes); null when none is stored. */
object PersonaHistory {
    fun load(context: Context, id: String): String? =
        context.getSharedPreferences("alisa_settings", 0).getString("prompt_$id", null)
}

/** RenderAppScreen's repository: the chat history AppSettingsContent holds, as handleRecognizedText takes it. */
typealias PersonaRepository = ChatHistory
