package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// The actions of the persona picker and the character editor. Each captures the per-persona maps
// and states of the main screen; kind picks what it does. The maps are named as RenderAppScreen
// names them: personaTexts holds the custom names (persona_name_), personaNotes the system prompts
// (prompt_), personaVoices the request parameters (params_), personaEnabled buddy mode,
// personaSounds the event of the day, personaFlags the gender and personaImages the custom photo.

/** The same reset action as PromptStateAction: 0 name, 1 photo, 2 prompt, 3 request parameters. */
typealias PersonaMapAction = PromptStateAction

private fun prefs(context: Context) = context.getSharedPreferences("alisa_settings", 0)

/**
 * Asks for a photo, GIF or video; AvatarLoadCoroutine kind 2 copies it as custom_avatar_<id> for
 * the persona id left in pending.
 */
private fun launchPhotoPicker(persona: Persona, pending: MutableState<Any?>, launcher: RequestLauncher) {
    pending.value = persona.id
    launcher.launch(
        Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
    )
}

/** Opens the persona's name (0), parameters (1) or prompt (2) dialog. */
class PersonaStateAction(
    private val persona: Persona,
    private val state: MutableState<Persona?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = persona
    }
}

/** Stores one value of the persona: 0 buddy mode, 1 event of the day, 2 prompt, 3 parameters. */
class PersonaValueAction(
    private val map: PreferenceMap,
    private val id: String,
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        map.put(id, value)
        when (kind) {
            0 -> prefs(context).edit().putBoolean("buddy_mode_$id", value as Boolean).apply()
            1 -> prefs(context).edit().putBoolean("on_this_day_$id", value as Boolean).apply()
            2 -> prefs(context).edit().putString("prompt_$id", value as String).apply()
            else -> PersonaSettings.saveParams(context, id, value as GenerationParams)
        }
    }
}

/**
 * Stores the persona's voice (0), speed (1) or timbre (2) and, when it is the current persona,
 * gives it to the speech output at once.
 */
@Suppress("UNUSED_PARAMETER")
class PersonaOptionAction(
    private val map: PreferenceMap,
    private val id: String,
    private val context: Context,
    private val isCurrent: Boolean,
    private val chat: ChatCallbacks,
    other: PreferenceMap,
    sessionOpen: MutableState<Boolean>,
    flags: PreferenceMap,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        map.put(id, value)
        when (kind) {
            0 -> {
                PersonaSettings.setTtsVoice(context, id, value as String)
                if (isCurrent) chat.setVoice(value)
            }
            1 -> {
                prefs(context).edit().putFloat("tts_speed_$id", value as Float).apply()
                if (isCurrent) chat.setSpeechRate(value.toDouble())
            }
            else -> {
                prefs(context).edit().putFloat("tts_pitch_$id", value as Float).apply()
                if (isCurrent) chat.setPitch(value)
            }
        }
    }
}

/** Sets the persona's gender and gives it that gender's default voice, speed and timbre. */
@Suppress("UNUSED_PARAMETER")
class PersonaVoiceAction(
    private val flags: PreferenceMap,
    private val id: String,
    private val context: Context,
    private val voices: PreferenceMap,
    private val isCurrent: Boolean,
    private val chat: ChatCallbacks,
    private val speeds: PreferenceMap,
    private val pitches: PreferenceMap,
    sessionOpen: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val male = value as Boolean
        val voice = PersonaSettings.defaultVoice(male)
        val speed = PersonaSettings.defaultSpeed(male)
        val pitch = if (male) 0.95f else 1.0f
        flags.put(id, male)
        voices.put(id, voice)
        speeds.put(id, speed)
        pitches.put(id, pitch)
        prefs(context).edit().putBoolean("gender_$id", male).putString("tts_voice_$id", voice)
            .putFloat("tts_speed_$id", speed).putFloat("tts_pitch_$id", pitch).apply()
        if (isCurrent) {
            prefs(context).edit().putBoolean("male_voice", male).apply()
            chat.setVoice(voice)
            chat.setSpeechRate(speed.toDouble())
            chat.setPitch(pitch)
        }
    }
}

/**
 * Makes the persona the current one (AppSettingsInit.applyPersona2, without a greeting) and asks
 * for its own photo, GIF or video.
 */
class PersonaApplyAction(
    private val persona: Persona,
    @Suppress("unused") private val id: String,
    private val context: Context,
    private val voices: PreferenceMap,
    private val chat: ChatCallbacks,
    private val speeds: PreferenceMap,
    private val pitches: PreferenceMap,
    private val personaId: MutableState<Int>,
    private val flags: PreferenceMap,
    private val maleVoice: MutableState<Any?>,
    private val voiceEngine: MutableState<String>,
    private val sessionOpen: MutableState<Boolean>,
    private val voiceName: MutableState<String>,
    private val voiceEnabled: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val pending: MutableState<Any?>,
    private val launcher: RequestLauncher,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        AppSettingsInit.applyPersona2(
            context, voices as AvatarCache<String, String>, chat, speeds as AvatarCache<String, Float>,
            pitches as AvatarCache<String, Float>, personaId, flags as AvatarCache<String, Boolean>,
            maleVoice as MutableState<Boolean>,
            voiceEngine, sessionOpen, voiceName, voiceEnabled, inputText, persona, false,
        )
        launchPhotoPicker(persona, pending, launcher)
    }
}

/** Asks for the current persona's own photo, GIF or video. */
class PersonaLaunchAction(
    private val persona: Persona,
    private val pending: MutableState<Any?>,
    private val launcher: RequestLauncher,
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = launchPhotoPicker(persona, pending, launcher)
}

/**
 * The picker's two callbacks. A tile makes its persona the current one and greets
 * (AppSettingsInit.applyPersona2); «Настройка характера» makes it current without a greeting and
 * opens the character editor (editedPersona). Both close the picker.
 */
class PersonaPickAction private constructor(
    private val editedPersona: MutableState<Persona?>?,
    private val context: Context,
    private val voices: PreferenceMap,
    private val chat: ChatCallbacks,
    private val speeds: PreferenceMap,
    private val pitches: PreferenceMap,
    private val personaId: MutableState<Int>,
    private val flags: PreferenceMap,
    private val maleVoice: MutableState<Any?>,
    private val voiceEngine: MutableState<String>,
    private val sessionOpen: MutableState<Boolean>,
    private val voiceName: MutableState<String>,
    private val voiceEnabled: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val showPicker: MutableState<Boolean>,
) : (Any?) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context, images: PreferenceMap, voices: PreferenceMap, chat: ChatCallbacks, speeds: PreferenceMap,
        pitches: PreferenceMap, personaId: MutableState<Int>, flags: PreferenceMap, maleVoice: MutableState<Any?>,
        voiceEngine: MutableState<String>, sessionOpen: MutableState<Boolean>, voiceName: MutableState<String>,
        voiceEnabled: MutableState<Boolean>, inputText: MutableState<String>, showPicker: MutableState<Boolean>,
    ) : this(null, context, voices, chat, speeds, pitches, personaId, flags, maleVoice, voiceEngine, sessionOpen,
        voiceName, voiceEnabled, inputText, showPicker)

    constructor(
        context: Context, voices: PreferenceMap, chat: ChatCallbacks, speeds: PreferenceMap, pitches: PreferenceMap,
        personaId: MutableState<Int>, flags: PreferenceMap, maleVoice: MutableState<Any?>,
        voiceEngine: MutableState<String>, sessionOpen: MutableState<Boolean>, voiceName: MutableState<String>,
        voiceEnabled: MutableState<Boolean>, inputText: MutableState<String>, editedPersona: MutableState<Persona?>,
        showPicker: MutableState<Boolean>,
    ) : this(editedPersona, context, voices, chat, speeds, pitches, personaId, flags, maleVoice, voiceEngine,
        sessionOpen, voiceName, voiceEnabled, inputText, showPicker)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val persona = value as Persona
        AppSettingsInit.applyPersona2(
            context, voices as AvatarCache<String, String>, chat, speeds as AvatarCache<String, Float>,
            pitches as AvatarCache<String, Float>, personaId, flags as AvatarCache<String, Boolean>,
            maleVoice as MutableState<Boolean>,
            voiceEngine, sessionOpen, voiceName, voiceEnabled, inputText, persona, editedPersona == null,
        )
        showPicker.value = false
        editedPersona?.value = persona
    }
}

/**
 * «Слушай»: starts listening (startVoiceListening). RenderAppScreen hands it that function's 34 values in
 * its order: the client, the speech output, the scope, the microphone-permission launcher, the recognizer
 * and listening states, the chat history, the persona maps and the Context.
 */
class PersonaSwitchAction(
    private val settings: ActionDispatcher, private val chat: ChatCallbacks, private val client: CoroutineScope,
    private val mainLauncher: RequestLauncher, private val active: MutableState<Boolean>,
    private val pendingStart: MutableState<Any?>, private val startQueue: MutableState<Any?>,
    private val startCount: MutableState<Any?>, private val statusText: MutableState<String>,
    private val historyEnabled: MutableState<Boolean>, private val autoListen: MutableState<Boolean>,
    private val readerEnabled: MutableState<Boolean>, private val readerSession: MutableState<Any?>,
    private val readerPlaying: MutableState<Boolean>, private val readerText: MutableState<String>,
    private val readerPosition: MutableState<Int>, private val readerTitle: MutableState<String>,
    private val readerProgress: MutableState<Int>, private val readerSpeaking: MutableState<Any?>,
    private val readerQueue: MutableState<Any?>, private val inputText: MutableState<String>,
    private val sessionOpen: MutableState<Boolean>, private val personaId: MutableState<Int>,
    private val voiceName: MutableState<String>, private val voiceEnabled: MutableState<Boolean>,
    private val userName: MutableState<String>, private val switchPending: MutableState<Any?>,
    private val repository: PersonaRepository, private val personaEnabled: PreferenceMap,
    private val personaVoices: PreferenceMap, private val personaNotes: PreferenceMap,
    private val personaTexts: PreferenceMap, private val personaFlags: PreferenceMap, private val context: Context,
) : () -> Unit {
    override fun invoke() = startVoiceListening(
        settings, chat, client, mainLauncher, startQueue.st(), active, statusText, startCount.st(), pendingStart.st(),
        historyEnabled.st(), autoListen.st(), readerEnabled.st(), readerSession, readerPlaying.st(), readerText.st(),
        readerPosition.st(), readerTitle.st(), readerProgress.st(), readerSpeaking, readerQueue, inputText.st(),
        sessionOpen.st(), personaId.st(), voiceName.st(), voiceEnabled.st(), userName.st(), switchPending.st(),
        repository, personaEnabled.st(), personaVoices.st(), personaNotes.st(), personaTexts.st(), personaFlags.st(),
        context,
    )
}
