package unnamed

import android.content.Context
import java.util.Calendar
import java.util.GregorianCalendar

/** Said when the chosen model has no usable keys (isAiKeysBroken). */
object AppCoreDataP {
    const val confirmCallsModel = "Ключи модели не заданы. Укажите их в настройках модели или выберите бесплатного ассистента."
    const val confirmCallsModelVoice = "Ключи модели не заданы. Укажите их в настройках."
}

/** Said when the book is paused. */
object AppCoreDataP10 {
    const val confirmBookPause = "Ставлю книгу на паузу."
}

/** One of these is said before a book is written. */
object AppCoreDataD10 {
    @JvmField
    val confirmBookWriting = listOf("Сейчас напишу, минутку.", "Хорошо, сочиняю. Это займёт немного времени.")
}

/** Menu entries that come before the book's paragraphs (none). */
object AppCoreDataC10 {
    @JvmField
    val menuConfirm: Map<Int, String> = emptyMap()
}

/** The assistant's one-question requests (fetchAnswerWithCache). */
object AppCoreName {
    const val assistantSession = "assistant"
    const val assistantInstruction = "Ты — голосовой ассистент на телевизоре. Твой ответ произносят вслух, поэтому пиши обычным текстом: без списков, нумерации, markdown и эмодзи. Отвечай по-русски, дружелюбно и живо."
    const val mainCacheKey = "main"
}

/** The assistant answers only while this version is in force (until 29.01.2027, as AppContent). */
fun canAssistantSpeak(@Suppress("UNUSED_PARAMETER") context: Context): Boolean =
    Calendar.getInstance().before(GregorianCalendar(2027, Calendar.JANUARY, 30))

/**
 * True when [provider] would run on the app's bundled key and that key is empty: no YandexGPT key
 * (ai_api_key) or no GigaChat credentials (giga_auth_key, or giga_client_id and secret) are set.
 */
fun isAiKeysBroken(context: Context, provider: String): Boolean = when (provider) {
    "free" -> false
    "yandex" -> AlisaSettings.getAiApiKey(context).isBlank() && BundledKeys.yandexKey().isBlank()
    else -> AlisaSettings.getGigaAuthKey(context).isBlank() &&
        (AlisaSettings.getGigaClientId(context).isBlank() || AlisaSettings.getGigaClientSecret(context).isBlank())
}
