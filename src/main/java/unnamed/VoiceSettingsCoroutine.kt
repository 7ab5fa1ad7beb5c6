/*
 * Applies a persona's voice settings and starts its greeting, all inside one resumable q. h runs a
 * copy made by o, which carries every dependency and keeps the receiver in savedScope. The first
 * call rewrites old values for two named personas, closes chatApi, picks a gender-based voice,
 * speed and pitch, and sends them to callbacks. koresha then hands a two-part greeting to a
 * launched GreetingCoroutine. Any other persona speaks a built greeting; when its flag allows,
 * fixed text is added and 400L, then 200L, are passed to ac3.b around a focus request.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.util.Log
import java.util.regex.Pattern
import kotlin.random.Random

class VoiceSettingsCoroutine(
    @JvmField val voiceByPersona: aw1,
    @JvmField val appContext: Context,
    @JvmField val speedByPersona: aw1,
    @JvmField val pitchByPersona: aw1,
    @JvmField val chatApi: ChatApi,
    @JvmField val persona: Persona,
    @JvmField val callbacks: ChatCallbacks,
    @JvmField val scope: lx,
    @JvmField val autoQuestionByPersona: aw1,
    @JvmField val malePersonas: aw1,
    @JvmField val isMaleState: i41,
    @JvmField val userNameState: i41,
    @JvmField val greetingOptionState: i41,
    @JvmField val displayTextState: i41,
    @JvmField val autoQuestionState: i41,
    @JvmField val brushState: BrushState,
    @JvmField val stateFlow: i41,
    completion: ew?
) : kz1(2, completion), td0 {
    /**
     * Carries the gender result across the first suspension, because q computes male only in state
     * 0.
     */
    @JvmField var maleVoice: Boolean = false
    /**
     * 0 on the first run, 1 after the 400L call, 2 after the 200L call. Any other value makes q
     * call cd.q and return null.
     */
    @JvmField var label: Byte = 0
    /**
     * Holds the receiver from h. It is kept across the first suspension and cleared before the
     * second.
     */
    @JvmField var savedScope: Any? = null

    override fun h(receiver: Any?, completion: Any?): Any? =
        (o(completion as ew?, receiver) as VoiceSettingsCoroutine).q(Unit)

    /**
     * Copies every constructor value, so the new run shares the same maps, state holders and
     * callbacks.
     */
    override fun o(completion: ew?, value: Any?): ew {
        val created = VoiceSettingsCoroutine(
            this.voiceByPersona,
            this.appContext,
            this.speedByPersona,
            this.pitchByPersona,
            this.chatApi,
            this.persona,
            this.callbacks,
            this.scope,
            this.autoQuestionByPersona,
            this.malePersonas,
            this.isMaleState,
            this.userNameState,
            this.greetingOptionState,
            this.displayTextState,
            this.autoQuestionState,
            this.brushState,
            this.stateFlow,
            completion
        )
        created.savedScope = value
        return created
    }

    override fun q(o: Any?): Any? {
        val context = appContext
        val personaId = persona.id
        val currentScope = savedScope
        val state = label.toInt()
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val male: Boolean
        if (state == 0) {
            io3.b(o)
            // Replaces old voice, speed and pitch values of the zhorka and koresha personas.
            for (s in listOf("zhorka", "koresha")) {
                if (hk2.b0(malePersonas, s)) {
                    if (voiceByPersona.get(s) == "madirus") {
                        voiceByPersona.put(s, "zahar")
                        PersonaSettings.setTtsVoice(context, s, "zahar")
                    }
                    val f = speedByPersona.get(s) as Float?
                    if (f != null && f == 1.3f) {
                        speedByPersona.put(s, 1.0f)
                        context.getSharedPreferences("alisa_settings", 0).edit().putFloat("tts_speed_$s", 1.0f).apply()
                    }
                    val f2 = pitchByPersona.get(s) as Float?
                    if (f2 != null && f2 == 0.9f) {
                        pitchByPersona.put(s, 0.8f)
                        context.getSharedPreferences("alisa_settings", 0).edit().putFloat("tts_pitch_$s", 0.8f).apply()
                    }
                }
            }
            // Closed before the availability check, so chatApi is closed even when q returns at
            // the next step.
            this.chatApi.close()
            if (!ContextChecks.isAvailable(context)) {
                return unit
            }
            // Runs only when ContextChecks.isAvailable is true. The result is kept in isMaleState
            // and in the male_voice preference.
            male = hk2.b0(malePersonas, personaId)
            isMaleState.setValue(male)
            context.getSharedPreferences("alisa_settings", 0).edit().putBoolean("male_voice", male).apply()
            val voices = if (male) PersonaSettings.maleNames else PersonaSettings.femaleNames
            var voice = voiceByPersona.get(personaId) as String?
            if (voice == null || voices.none { (it as VoiceOption).voiceId == voice }) {
                voice = PersonaSettings.defaultVoice(male)
            }
            // Written back and persisted even when unchanged, so the map, storage and callbacks
            // agree.
            voiceByPersona.put(personaId, voice)
            PersonaSettings.setTtsVoice(context, personaId, voice)
            callbacks.setVoice(voice)
            val speed = speedByPersona.get(personaId) as Float?
            callbacks.setSpeed(speed ?: PersonaSettings.defaultSpeed(male))
            val pitch = pitchByPersona.get(personaId) as Float?
            callbacks.setPitch(pitch ?: if (male) 0.95f else 1.0f)
            if (personaId == "koresha") {
                val userName = userNameState.getValue() as String
                val trimmedName = userName.trim()
                val greetings = PersonaSettings.welcomeMessages
                // An empty trimmed name leaves the template unchanged; otherwise each {name} gets
                // the trimmed name. The two templates are drawn independently.
                val greeting = if (trimmedName.length == 0) {
                    greetings.get(Random.nextInt(greetings.size)) as String
                } else {
                    (greetings.get(Random.nextInt(greetings.size)) as String).replace("{name}", trimmedName)
                }
                val followUps = PersonaSettings.reunionMessages
                val followUp = if (trimmedName.length == 0) {
                    followUps.get(Random.nextInt(followUps.size)) as String
                } else {
                    (followUps.get(Random.nextInt(followUps.size)) as String).replace("{name}", trimmedName)
                }
                // Collapses runs of whitespace before trimming.
                val firstPart = Pattern.compile("\\s+").matcher(greeting).replaceAll(" ").trim()
                val secondPart = Pattern.compile("\\s+").matcher(followUp).replaceAll(" ").trim()
                // The display joins both parts with one space. Speaking them is left to
                // GreetingCoroutine, launched in scope through b23.a.
                displayTextState.setValue("$firstPart $secondPart")
                val greetingJob = GreetingCoroutine(
                    this.voiceByPersona,
                    persona,
                    this.callbacks,
                    firstPart,
                    secondPart,
                    this.autoQuestionByPersona,
                    this.autoQuestionState,
                    this.displayTextState,
                    this.brushState,
                    this.stateFlow,
                    null
                )
                b23.a(scope, null, greetingJob, 3)
                // Returns right after launching, without setting autoQuestionState or waiting for
                // the greeting to finish.
                return unit
            }
            // greetingOptionState must hold a Boolean, so a null value makes this cast throw.
            val greeting = PersonaSettings.buildGreeting(
                userNameState.getValue() as String?,
                male,
                greetingOptionState.getValue() as Boolean
            )
            displayTextState.setValue(greeting)
            callbacks.speak(greeting)
            val enabled = autoQuestionByPersona.get(personaId) as Boolean?
            autoQuestionState.setValue(enabled ?: true)
            if (!(autoQuestionState.getValue() as Boolean)) {
                return unit
            }
            // The display shows the greeting followed by the fixed text, while only the fixed text
            // is spoken.
            displayTextState.setValue(greeting + " \u0410 \u0442\u044b \u0437\u043d\u0430\u0435\u0448\u044c, \u0447\u0442\u043e \u043f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u043e \u0432 \u044d\u0442\u043e\u0442 \u0434\u0435\u043d\u044c?")
            callbacks.speak("\u0410 \u0442\u044b \u0437\u043d\u0430\u0435\u0448\u044c, \u0447\u0442\u043e \u043f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u043e \u0432 \u044d\u0442\u043e\u0442 \u0434\u0435\u043d\u044c?")
            // male and the scope are saved before label 1 so a resumed call continues with the
            // same values.
            savedScope = currentScope
            maleVoice = male
            label = 1
            if (ac3.b(400L, this) === suspended) {
                return suspended
            }
        } else {
            if (state != 1) {
                if (state == 2) {
                    io3.b(o)
                    Log.d("DrugGPT6", "autolisten: \u0432\u043e\u043f\u0440\u043e\u0441 \u0437\u0430\u0434\u0430\u043d")
                    return unit
                }
                cd.q("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            male = maleVoice
            io3.b(o)
        }
        // Reached both directly and on resumption in state 1, so the focus request happens once
        // per run.
        try {
            brushState.requestFocus()
        } catch (e: Throwable) {
            // A failure here is ignored.
        }
        savedScope = null
        maleVoice = male
        label = 2
        if (ac3.b(200L, this) === suspended) {
            return suspended
        }
        // The same line is logged here or in state 2, so it appears once per run whichever path
        // finishes.
        Log.d("DrugGPT6", "autolisten: \u0432\u043e\u043f\u0440\u043e\u0441 \u0437\u0430\u0434\u0430\u043d")
        return unit
    }
}
