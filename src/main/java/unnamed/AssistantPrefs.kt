package unnamed

import android.content.Context

private fun prefs(context: Context) = context.getSharedPreferences("alisa_settings", 0)

/** The assistant's settings in "alisa_settings" (the AI keys are AlisaSettings' own). */
object AssistantPrefs {
    const val defaultWikiMode = "article"

    fun readAutoSpeak(context: Context) = prefs(context).getBoolean("auto_speak", true)
    fun readWikiEnabled(context: Context) = prefs(context).getBoolean("wiki_enabled", true)
    fun readWikiLanguage(context: Context) = prefs(context).getString("wiki_language", "ru") ?: "ru"
    fun readWikiDarkMode(context: Context) = AlisaSettings.isWikiDark(context)
    fun readSearchEnabled(context: Context) = prefs(context).getBoolean("search_enabled", true)
    fun readSearchMode(context: Context) = prefs(context).getString("search_mode", "auto") ?: "auto"
    fun readWeatherEnabled(context: Context) = prefs(context).getBoolean("show_clock_weather", true)
    fun readWeatherCity(context: Context) = prefs(context).getString("weather_city", "") ?: ""
    fun readNewsEnabled(context: Context) = prefs(context).getBoolean("news_enabled", false)
    fun readAutoListen(context: Context) = prefs(context).getBoolean("auto_listen", false)
    fun readWakeWordEnabled(context: Context) = prefs(context).getBoolean("wake_word_enabled", false)
    fun readWakeWord(context: Context) = prefs(context).getString("wake_word", "") ?: ""
    fun readYandexApiKey(context: Context) = AlisaSettings.getAiApiKey(context)
    fun readYandexFolderId(context: Context) = AlisaSettings.getAiFolderId(context)
    fun readSpeechEngine(context: Context) = AlisaSettings.getVoiceEngine(context)
    fun readClientId(context: Context) = AlisaSettings.getGigaClientId(context)
    fun readClientSecret(context: Context) = AlisaSettings.getGigaClientSecret(context)

    /** GigaChat's ready authorization key (giga_auth_key); blank means id and secret are used. */
    fun readClientScope(context: Context) = AlisaSettings.getGigaAuthKey(context)
    fun readSummaryEnabled(context: Context) = prefs(context).getBoolean("summary_enabled", false)
    fun readSummaryText(context: Context) = prefs(context).getString("summary_text", "") ?: ""

    /** Messages of history sent with a request (14, as assistantReply without memory). */
    fun readContextLimit(context: Context) = prefs(context).getInt("context_limit", 14)
    fun readMemoryEnabled(context: Context) = prefs(context).getBoolean("memory_enabled", true)
    fun readMemoryText(context: Context) = prefs(context).getString("memory_text", "") ?: ""

    /** Once: "ai_provider" becomes "yandex" (AlisaSettings.migrateAiProvider). */
    fun prepare(context: Context) = AlisaSettings.migrateAiProvider(context)
}

/** The chat screen's settings in "alisa_settings". The app stores no chats or messages of its own. */
object ChatPrefs {
    /** The title (the persona's custom name, else its id) and no icon. */
    fun titleFor(personaId: String, name: String): kotlin.Pair<String, Int?> = kotlin.Pair(name.ifBlank { personaId }, null)

    fun readFontSize(context: Context) = prefs(context).getInt("chat_font_size", 18)
    fun prepareChats(@Suppress("UNUSED_PARAMETER") context: Context) {}
    fun loadChats(@Suppress("UNUSED_PARAMETER") context: Context): List<Any?> = emptyList()
    fun prepareMessages(@Suppress("UNUSED_PARAMETER") context: Context) {}
    fun loadMessages(@Suppress("UNUSED_PARAMETER") context: Context): List<Any?> = emptyList()
    fun loadArchive(@Suppress("UNUSED_PARAMETER") context: Context): List<Any?> = emptyList()
    fun readSendOnEnter(context: Context) = prefs(context).getBoolean("chat_send_on_enter", true)
    fun readShowAvatars(context: Context) = prefs(context).getBoolean("chat_show_avatars", true)

    /** Below zero when no colour was chosen. */
    fun readBubbleColor(context: Context) = prefs(context).getInt("chat_bubble_color", -1)
    fun defaultBubbleColor(@Suppress("UNUSED_PARAMETER") context: Context) = 0
    fun readBubbleCorner(context: Context) = prefs(context).getInt("chat_bubble_corner", 16)
    fun readBubblePadding(context: Context) = prefs(context).getInt("chat_bubble_padding", 8)
    fun readBubbleShadow(context: Context) = prefs(context).getBoolean("chat_bubble_shadow", false)
    fun readLayout(context: Context) = prefs(context).getString("chat_layout", "bubbles") ?: "bubbles"
    fun readShowTimestamps(context: Context) = prefs(context).getBoolean("chat_show_timestamps", false)
    fun readTimestampFormat(context: Context) = prefs(context).getString("chat_timestamp_format", "HH:mm") ?: "HH:mm"
    fun prepareLayout(@Suppress("UNUSED_PARAMETER") context: Context) {}
    fun prepareBubbles(@Suppress("UNUSED_PARAMETER") context: Context) {}
}
