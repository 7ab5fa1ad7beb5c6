package unnamed

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object VoiceSearchHelper {

    /** Приставки-команды запуска приложения (нижний регистр). */
    val openVerbs = listOf(
        "откройте", "запустите", "включите",
        "открой", "запусти", "включи",
        "открыть", "запустить", "включить"
    )

    /** Приставки-команды интернет-поиска (нижний регистр). */
    val searchVerbs = listOf(
        "поищи в интернете", "найди в интернете", "посмотри в интернете",
        "поищи в сети", "поищи", "погугли", "проверь в интернете"
    )

    // Системная подсказка: ответ проговаривается вслух.
    val systemPrompt =
        "Ты — голосовой ассистент на телевизоре. Ниже даны результаты поиска в интернете по " +
        "вопросу пользователя. Дай краткий, точный и живой ответ на его вопрос, опираясь только " +
        "на эти результаты. Твой ответ произносят вслух, поэтому пиши обычным текстом: " +
        "без списков, нумерации, markdown и эмодзи."

    @JvmField
    val requestConfig = OkHttpClient.Builder().apply {
        connectTimeout(10L, TimeUnit.SECONDS)
        readTimeout(20L, TimeUnit.SECONDS)
    }.build()

    /**
     * Сводный словарь алиасов «как сказали → пакет».
     */
    val appAliases: Map<String, String> = mapOf(
        "ютуб" to "com.google.android.youtube",
        "youtube" to "com.google.android.youtube",
        "кинопоиск" to "ru.kinopoisk",
        "окко" to "ru.okko.app",
        "ivi" to "ru.ivi",
        "винк" to "ru.rt.video.app.android",
        "wink" to "ru.rt.video.app.android",
        "мегого" to "ua.com.megogo",
        "chrome" to "com.android.chrome",
        "плей маркет" to "com.android.vending",
        "play market" to "com.android.vending",
        "google" to "com.google.android.googlequicksearchbox",
        // Настройки телевизора.
        "настройки" to "com.android.tv.settings",
        "телевизор" to "com.android.tv.settings",
        "приложения" to "com.google.android.tvlauncher",
    )

    /** Убирает HTML-теги и декодирует основные сущности в тексте сниппета. */
    fun stripHtml(text: String): String =
        text.replace(Regex("<[^>]+>"), "")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace(Regex("\\s+"), " ")
            .trim()

    /**
     * Запускает приложение по имени пакета через стандартный launcher-интент.
     * Возвращает false, если приложение не установлено.
     */
    fun launchApp(context: Context, packageName: String): Boolean {
        // Returns false without starting anything when the package has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        context.startActivity(intent)
        return true
    }

    /**
     * Запускает приложение, названное в запросе.
     *
     * Стратегия (от точной к общей):
     * 1. сверяемся со сводным словарём алиасов (русские названия и английские бренды);
     * 2. ищем по названиям установленных приложений;
     * 3. по имени пакета;
     * 4. по словам запроса в названиях приложений.
     *
     * Возвращает true, если приложение найдено и запущено.
     */
    fun openApp(context: Context, text: String): Boolean {
        val pm = context.packageManager

        val q = normalizeName(text)
        // An empty query is contained in every string, so without this check any alias or label
        // would match.
        if (q.isEmpty()) return false

        // 1. Сводный словарь алиасов: вхождение алиаса в запрос или запроса в алиас.
        appAliases.firstNotNullOfOrNull { (alias, pkg) ->
            val key = normalizeName(alias)
            // Matching runs both ways: the alias inside the query ("открой ютуб" → "откройютуб"
            // contains "ютуб"), or the query inside the alias. mapOf keeps declaration order, so
            // the first listed alias that matches wins.
            pkg.takeIf { key.isNotEmpty() && (q.contains(key) || key.contains(q)) }
        }?.let { if (launchApp(context, it)) return true }

        // 2. По названиям установленных приложений.
        val launchable = pm.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0
        )
        val byName = launchable.firstOrNull {
            val label = normalizeName(it.loadLabel(pm).toString())
            // Labels shorter than three characters are ignored, so that a short label does not
            // match inside almost any query.
            label.length >= 3 && (q.contains(label) || label.contains(q))
        }
        if (byName != null) return launchApp(context, byName.activityInfo.packageName)

        // 3. По нормализованному имени пакета.
        val byPackage = launchable.firstOrNull {
            val pkg = normalizeName(it.activityInfo.packageName)
            // Dots are removed, so "com.android.chrome" becomes "comandroidchrome". The query must
            // contain the whole name.
            pkg.length >= 5 && q.contains(pkg)
        }
        if (byPackage != null) return launchApp(context, byPackage.activityInfo.packageName)

        // 4. По словам запроса (от трёх букв/цифр) в названиях приложений.
        val words = Regex("[\\p{L}\\p{N}]{3,}").findAll(text.lowercase())
            .map { it.value }.toList()
        val byWord = launchable.firstOrNull {
            val label = normalizeName(it.loadLabel(pm).toString())
            // The words keep only letters and digits, the same characters normalizeName keeps, so
            // they compare directly with the normalized label.
            words.any { w -> label.contains(w) }
        }
        if (byWord != null) return launchApp(context, byWord.activityInfo.packageName)

        return false
    }

    /** Приводит название приложения к виду для сравнения: нижний регистр, только буквы/цифры. */
    fun normalizeName(raw: String): String =
        raw.lowercase().replace(Regex("[^\\p{L}\\p{N}]"), "")
}
