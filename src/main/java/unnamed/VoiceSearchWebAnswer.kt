package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

// VoiceSearchHelper's web answer, kept apart from it so that its HTTP client builds without the chat clients.

/**
 * Берёт поисковую фразу из метки "ПОИСК:" в ответе модели, а если её нет или она пуста —
 * из текста после команды поиска в запросе пользователя. Выполняет поиск и просит модель
 * сформулировать ответ по результатам.
 * Возвращает null, если поисковую фразу найти не удалось.
 */
suspend fun VoiceSearchHelper.answerFromWeb(client: ChatClient, reply: String, text: String): String? {
    val query = run {
        val label = "ПОИСК:"
        val labelIdx = reply.indexOf(label, ignoreCase = true)
        val tagged = if (labelIdx >= 0) {
            // The phrase is taken from the text after the label up to the end of its line. An
            // empty result falls back to the user's text.
            reply.substring(labelIdx + label.length).substringBefore('\n').trim()
                .trim(':', ' ', '—', '-', '«', '»', '"')
                .takeIf { it.isNotEmpty() }
        } else null
        tagged ?: run {
            // Запасной вариант без метки: остаток текста после команды поиска.
            val lower = text.lowercase()
            // Longer verbs are tried first so "поищи в интернете погоду" yields "погоду" and
            // not "в интернете погоду" through the shorter "поищи".
            searchVerbs.sortedByDescending { it.length }.firstNotNullOfOrNull { verb ->
                val idx = lower.indexOf(verb)
                if (idx >= 0) {
                    text.substring(idx + verb.length)
                        .trim(' ', ':', '—', '-', '«', '"', '\'')
                        .trim().takeIf { it.length in 1..120 }
                } else null
            }
        }
    } ?: return null

    val results = try {
        // The search runs on the IO dispatcher. Any exception other than cancellation counts as no results.
        Dispatchers.IO { SearchApi.defaultAskQuestion(query) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    // Empty results produce a spoken message, not null. Null means only that no phrase was
    // found.
    if (results.isNullOrBlank()) {
        return "Не удалось найти информацию в интернете. Попробуйте чуть позже."
    }
    return try {
        client.complete(
            listOf(
                ChatMessage2("user", "Вопрос пользователя: $query"),
                ChatMessage2("user", "Результаты поиска в интернете:\n$results"),
            ),
            systemPrompt,
        )
    } catch (e: Exception) {
        "Нашлись результаты, но не удалось оформить ответ. Попробуйте ещё раз."
    }
}
