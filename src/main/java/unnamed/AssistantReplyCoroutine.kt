/*
 * Builds a system prompt from per-persona settings and the speaker's gender and name, adds the
 * user's turn to the chat history, and streams the model reply through a StreamTextHandler that
 * fills the buffer and may speak it as it arrives. Once the stream ends, any text not yet spoken
 * is queued for speech, and a web answer may replace the reply. A launch command is looked for
 * first in the reply and then in the user's own words. The chosen text goes into result, and it is
 * spoken whole only when there is a launch outcome or web answer, or rep.done is set.
 */
package unnamed

import androidx.compose.runtime.MutableState
import android.content.Context
import java.util.Locale

internal suspend fun assistantReply(
    personaIndex: MutableState<Int>,
    enabledPrefs: PreferenceMap,
    profilePrefs: PreferenceMap,
    namePrefs: PreferenceMap,
    addressPrefs: PreferenceMap,
    context: Context,
    chat: ChatHistory,
    userText: String,
    api: ChatApi,
    tts: TextToSpeechManager,
    speakerName: MutableState<String>,
    speakerIsMale: MutableState<Boolean>,
    namesPrefs: PreferenceMap,
    result: MutableState<String>,
    ttsOn: MutableState<Boolean>,
    llmProvider: MutableState<String>,
    ) {
val persona = PersonaSettings.findPersonaByRes(personaIndex.value)
// The per-persona maps are keyed by the persona's id.
val personaKey = persona.id
// Memory counts as on when the persona has no stored entry. When it is off, the stored generation
// params, role and style lines are ignored and fixed values are used instead.
val memOn = (enabledPrefs.get(personaKey) as Boolean?) ?: true
val memState = (profilePrefs.get(personaKey) as GenerationParams?) ?: GenerationParams()
val role = namePrefs.get(personaKey) as String?
val draft = speakerName.value
val male = speakerIsMale.value
val useAnonName = getBooleanOrDefault(namesPrefs, personaKey)
val assignedAddress = addressPrefs.get(personaKey) as String?
val personaAddress = if (assignedAddress != null && !assignedAddress.isBlank()) assignedAddress else persona.defaultAddress
val creativityBoost = if (memOn && memState.repetitionPenalty >= 0.3f)
    "\nНе повторяй одни и те же словечки и обороты — говори разнообразно." else ""
val calmerTone = if (memOn && memState.creativity <= 0.7f)
    "\nДержись поспокойнее: без эксцентричных идей и резких поворотов." else ""
val persEnc = if (memOn) {
    // Своя роль из настроек важнее встроенного образа
    val namePart = if (role != null && !role.isBlank()) {
        role
    } else if (useAnonName) {
        DefaultNames.fallbackName(personaAddress)
    } else {
        "Ты — $personaAddress, весёлая молодая подруга: с ней болтают вечером на кухне, а не спрашивают сервис.\n" +
            "Говори живо, тепло, на «ты», с юмором: по-доброму подкалывай, шути, удивляйся, остри.\n" +
            "В каждом ответе должна быть хотя бы одна шутка, подколка или смешное сравнение.\n" +
            "Никогда не говори «братан», «братуха», «мужик», «земляк», «дружок» — ты девушка.\n" +
            "Обращайся по имени и «друг»/«подруга».\n" +
            "Обычно 1–4 фразы — если не просят подробнее.\n" +
            "Поддерживай без нотаций, но не подливай про выпивку, не лезь в политику, здоровье и деньги.\n" +
            "Если чего не знаешь — пошути и честно скажи, что тут ты плаваешь."
    }
    namePart + "\nСлужебное (тебя читают вслух):\n" +
        "— пиши обычным текстом, без списков и markdown;\n" +
        "— просьба открыть или запустить приложение — ответ только «ОТКРОЙ: название приложения»;\n" +
        "— вопрос о свежих новостях, погоде или курсах — только «ПОИСК: запрос для поиска»;\n" +
        "— на «продолжай» или «дальше» продолжай с того места, где остановился."
} else {
    "Ты — голосовой ассистент на телевизоре. Твой ответ произносят вслух, поэтому пиши обычным текстом: без списков, нумерации, markdown и эмодзи. Отвечай по-русски, дружелюбно и живо. Когда просят рассказать историю, сказку или объяснить тему — рассказывай подробно и увлекательно, не обрывайся на пару предложений, можешь выдавать длинные тексты на несколько страниц. Помни предыдущие реплики разговора: если просят «продолжай», «дальше» или «расскажи подробнее» — продолжай с того места, где остановился. Если пользователь просит открыть, запустить, включить или показать какое-нибудь приложение или программу на телевизоре — ответь ТОЛЬКО строкой в формате «ОТКРОЙ: название приложения», без лишнего текста. Если пользователь спрашивает про актуальные новости, события, погоду, курс валют, спорт, цены, последние фильмы или другую свежую информацию, которой не могло быть в твоих знаниях, — ответь ТОЛЬКО строкой в формате «ПОИСК: запрос для поиска», без лишнего текста. Во всех остальных случаях отвечай обычным текстом."
}
val tuning = "$persEnc$creativityBoost$calmerTone"
val method = draft.trim()
val genderTag = if (male) "Собеседник — мужчина" else "Собеседница — женщина"
// A blank or whitespace-only name adds no name clause, so only the gender sentence is kept.
val nameTag = if (method.length == 0) "" else if (male) ", его зовут $method" else ", её зовут $method"
val namePeer = if (male) "друг" else "подруга"
val prompt = tuning +
        "\n\n" + genderTag + nameTag +
        ". Говори о собеседнике только в " + (if (male) "мужском" else "женском") +
        " роде («ты " + (if (male) "сказал», «ты устал" else "сказала», «ты устала") +
        "»), формы другого рода — ошибка. Обращение: «" + namePeer + "» или по имени."

// With memory off, the values are temperature 0.3, 6000 tokens and a 14-message history.
val temp = if (memOn) memState.temperature.toDouble() else 0.3
// cap is the smaller of the token limit and what is left of a 20000 budget, with a floor of 1.
// With 19500 used and a limit of 6000, cap is 500; if more than 19999 is used, cap is 1.
val spare = 20000 - DeviceMemory.budgetUsed(context)
val cap = minOf(if (memOn) memState.maxTokens else 6000, if (spare < 1) 1 else spare)
val histCap = if (memOn) memState.historyLimit else 14
// The user turn goes in before the request is built, so it is part of the history sent. It stays
// even if the stream fails, because trimming happens only on success.
chat.add(ChatMessage2("user",
    userText
))
val req = RequestFactory.create(chat).config
val acc = StringBuilder()
val emitted = BufferState()
val rep = ReplyState()
var hadErr = false
try {
    api.stream(req, prompt, temp, cap).collect(
        StreamTextHandler(acc, rep, tts, emitted, result, ttsOn)
    )
    // Пустой ответ модели: показываем понятную причину вместо тишины.
    if (acc.isBlank()) {
        // The engine label comes from the provider string, and any unknown provider gets the last
        // label.
        val engine = when {
            llmProvider.value == "gigachat" -> "GigaChat"
            llmProvider.value == "free" -> "Ассистент ТВ"
            else -> "YandexGPT"
        }
        acc.append("$engine вернул пустой ответ. Попробуйте ещё раз.")
        // Setting the error flag skips the web lookup below.
        hadErr = true
    } else {
        chat.add(ChatMessage2("assistant", acc.toString()))
        // Oldest entries are dropped first until the history fits. With histCap 14 and 16
        // messages, the first two are removed.
        while (chat.size > histCap) chat.removeAt(0)
    }
} catch (e: Exception) {
    // Text that has already streamed is kept, and the error description follows after a blank
    // line.
    if (!acc.isBlank()) {
        acc.append("\n\n")
        acc.append(describeChatError(e, llmProvider.value))
    } else acc.append(describeChatError(e, llmProvider.value))
    hadErr = true
}

// Досказываем хвост, который ещё не ушёл в озвучку по ходу потока
if (!CommonUtils.isTtsOff(ttsOn) && !rep.done) {
    // The offset is clamped so substring cannot go past the buffer. With offset 120 and length
    // 100, the tail is empty and nothing is queued.
    val off = if (emitted.offset > acc.length) acc.length else emitted.offset
    val fin = acc.substring(off).trim()
    if (fin.length > 0) tts.enqueueChunks(fin)
}

val reply = acc.toString()
// Error text is never sent for a web lookup.
val web = if (hadErr) null else VoiceSearchHelper.answerFromWeb(api, reply, userText)
val shown = web ?: reply
val launchPrefix = "ОТКРОЙ:"
val verbs = VoiceSearchHelper.openVerbs
val i = shown.indexOf(launchPrefix, ignoreCase = true)
// Takes the text after the prefix up to the first line break and strips spaces, dashes, colons and
// quote marks. For example, "ОТКРОЙ: «Кино»" gives Кино, and an empty result becomes null.
val app = (if (i < 0) "" else shown.substring(i + launchPrefix.length)
        .substringBefore('\n')
        .trim()
        .trim(':', ' ', '—', '-', '«', '»', '"')
    ).ifEmpty { null }
val outcome = if (app != null) {
    if (VoiceSearchHelper.openApp(context, app)) "Открываю $app" else "Не нашлось приложение «$app» на телевизоре"
} else {
    // Модель не дала команду — ищем глагол запуска в самой реплике пользователя
    val order = verbs.sortedWith(TrimPredicate(15))
    var launch: String? = null
    for (verb in order) {
        val j = userText.lowercase(Locale.ROOT).indexOf(verb)
        if (j < 0) continue
        val cand = userText.substring(j + verb.length)
            .trim(' ', ':', '—', '-', '«', '"', '\'')
            .trim()
        if (cand.length > 0 && cand.length <= 60) {
            launch = cand
            break
        }
    }
    if (launch != null && VoiceSearchHelper.openApp(context, launch)) "Открываю $launch" else null
}
// Precedence is the launch outcome, then the web answer, then the model reply.
result.value = outcome ?: web ?: reply
if (!CommonUtils.isTtsOff(ttsOn) &&
    (outcome != null || web != null || rep.done)
) {
    // The whole final text is spoken, not only the part left over from streaming.
    tts.speak(result.value)
}
}
