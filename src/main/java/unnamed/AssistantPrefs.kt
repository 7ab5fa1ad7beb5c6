package unnamed

import android.content.Context

private fun prefs(context: Context) = context.getSharedPreferences("alisa_settings", 0)

/**
 * The assistant's settings in "alisa_settings" (the AI keys are AlisaSettings' own). AppSettingsContent
 * hands each state on by its place to RenderAppScreen, so each reader gives the type and key of the
 * RenderAppScreen parameter at that place (the key its SettingsWriter or SettingsUpdater kind writes; the book
 * keys of saveBookProgress).
 */
object AssistantPrefs {
    // RenderAppScreen receives this state as the model list (items), which starts empty.
    @JvmField val defaultWikiMode: List<ItemPair> = emptyList()

    fun readAutoSpeak(context: Context) = prefs(context).getBoolean("secondary_option", true)
    /** The chosen radio station (RenderAppScreen's modelName, which the «Радио» button plays). */
    fun readWikiEnabled(context: Context) = AlisaSettings.getRadioStationName(context)
    fun readWikiLanguage(context: Context) = AlisaSettings.isRandomChansonOnly(context)
    fun readWikiDarkMode(context: Context) = AlisaSettings.isWikiDark(context)
    fun readSearchEnabled(context: Context) = AlisaSettings.isRandomRussianOnly(context)
    /** The chosen TV channel (RenderAppScreen's modelUrl, on which the «ТВ» button opens the channel list). */
    fun readSearchMode(context: Context) = AlisaSettings.getTvChannelName(context)
    fun readWeatherEnabled(context: Context) = AlisaSettings.isVideoRussianOnly(context)
    fun readWeatherCity(context: Context) = AlisaSettings.isVideoTopOnly(context)
    fun readNewsEnabled(context: Context) = AlisaSettings.getVideoMaxMinutes(context)
    /** «Кнопки медиа сверху» (RenderAppScreen's modelOption, which «TV и радио» switches). */
    fun readAutoListen(context: Context) = AlisaSettings.isMediaButtonsTop(context)
    fun readWakeWordEnabled(context: Context) = AlisaSettings.getVideoSource(context)
    fun readWakeWord(context: Context) = AlisaSettings.getYoutubeApiKey(context)
    fun readYandexApiKey(context: Context) = AlisaSettings.getAiApiKey(context)
    fun readYandexFolderId(context: Context) = AlisaSettings.getAiFolderId(context)
    fun readSpeechEngine(context: Context) = AlisaSettings.getVoiceEngine(context)
    fun readClientId(context: Context) = AlisaSettings.getGigaClientId(context)
    fun readClientSecret(context: Context) = AlisaSettings.getGigaClientSecret(context)

    /** GigaChat's ready authorization key (giga_auth_key); blank means id and secret are used. */
    fun readClientScope(context: Context) = AlisaSettings.getGigaAuthKey(context)
    /** The audiobook mode and the book so far (AlisaSettings' book readers). */
    fun readSummaryEnabled(context: Context) = AlisaSettings.isBookMode(context)
    fun readSummaryText(context: Context) = AlisaSettings.readBookText(context)

    /** The audiobook's reading position (book_pos). */
    fun readContextLimit(context: Context) = AlisaSettings.getBookPosition(context)
    fun readMemoryEnabled(context: Context) = AlisaSettings.getBookChapter(context)
    fun readMemoryText(context: Context) = AlisaSettings.getBookTopic(context)

    /** Once: "ai_provider" becomes "yandex" (AlisaSettings.migrateAiProvider). */
    fun prepare(context: Context) = AlisaSettings.migrateAiProvider(context)
}

/** More of the main screen's settings in "alisa_settings", read as AssistantPrefs' are (by place). */
object ChatPrefs {
    /** The title (the persona's name shown as a title, Persona.nameRes, else its id) and no icon; photo is the persona's own picture. */
    fun titleFor(personaId: String, @Suppress("UNUSED_PARAMETER") photo: String): kotlin.Pair<String, Int?> =
        kotlin.Pair(PersonaSettings.personas.map { it as Persona }.firstOrNull { it.id == personaId }?.nameRes ?: personaId, null)

    fun readFontSize(context: Context) = prefs(context).getBoolean("fullscreen_background", false)
    fun prepareChats(@Suppress("UNUSED_PARAMETER") context: Context) {}
    fun loadChats(context: Context) = prefs(context).getBoolean("hide_text", false)
    fun prepareMessages(@Suppress("UNUSED_PARAMETER") context: Context) {}
    /** The 3D avatar scene on the main screen (avatar_3d, SettingsUpdater kind 5). */
    fun loadMessages(context: Context) = prefs(context).getBoolean("avatar_3d", false)
    /** The scene's own background picture (AvatarSceneKt.cacheBackgroundFromUri's file), "" for the room. */
    fun loadArchive(context: Context) =
        java.io.File(context.filesDir, "avatar_3d_bg.jpg").let { if (it.isFile) it.absolutePath else "" }
    fun readSendOnEnter(context: Context) = prefs(context).getBoolean("rect_buttons", false)
    fun readShowAvatars(context: Context) = prefs(context).getInt("button_size", 1)

    /** The scene's room (bg_room_choice, SettingsUpdater kind 8); below zero when none was stored. */
    fun readBubbleColor(context: Context) = prefs(context).getInt("bg_room_choice", -1)
    fun defaultBubbleColor(@Suppress("UNUSED_PARAMETER") context: Context) = 0
    /** The 3D camera offsets (ClampedTransformFunction saves them; ContextStatesAction resets them to 0). */
    fun readBubbleCorner(context: Context) = prefs(context).getFloat("avatar_offset_x", 0f)
    fun readBubblePadding(context: Context) = prefs(context).getFloat("avatar_offset_y", 0f)
    fun readBubbleShadow(context: Context) = prefs(context).getFloat("avatar_offset_z", 0f)
    fun readLayout(context: Context) = prefs(context).getBoolean("portrait_animation", true)
    fun readShowTimestamps(context: Context) = prefs(context).getBoolean("color_music", false)
    fun readTimestampFormat(context: Context) = prefs(context).getInt("color_music_level", 10)
    fun prepareLayout(@Suppress("UNUSED_PARAMETER") context: Context) {}
    fun prepareBubbles(@Suppress("UNUSED_PARAMETER") context: Context) {}
}
