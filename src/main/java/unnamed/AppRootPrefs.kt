package unnamed

// The settings AppSettingsContent loads that no other reader holds: model, speech counters and
// theme. AppSettingsContent hands each state on by its place to RenderAppScreen, so
// each reader gives the type and key of the RenderAppScreen parameter at that place.

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private fun prefs(context: Context) = context.getSharedPreferences("alisa_settings", 0)

object ModelPrefs {
    /** RenderAppScreen's optionEnabled (show_clock_weather). */
    fun readEnabled(context: Context) = WeatherCities.isClockWeatherEnabled(context)

    /** RenderAppScreen's locationName: the weather city (weather_city). */
    fun readModelId(context: Context) = WeatherCities.getSavedCity(context)

    /** The clock panel's switches: key, label and default (RenderAppScreen's prefs map). */
    @JvmField
    val switches: List<Triple<String, String, Boolean>> = listOf(
        Triple("clock_show_time", "Время", true),
        Triple("clock_show_date", "Дата", true),
        Triple("clock_show_weather", "Погода", true),
        Triple("clock_big", "Крупно", false),
    )
}

object SpeechPrefs {
    /** Today's AI tokens (RenderAppScreen's counterValue); the client's listener adds to it. */
    fun readRate(context: Context): Int = DeviceMemory.getDailyTokensUsed(context)

    /** Today's SpeechKit characters (counterLimit); the speech callback adds to it. */
    fun readPitch(context: Context): Int = DeviceMemory.speechCharsUsed(context)
}

/** The starting list of the list dialog (RenderAppScreen's listItems). */
object PickedImages {
    @JvmField
    val empty: List<*> = emptyList<Any?>()
}

object ThemeSettings {
    /** The palette of the selected theme; AppSettingsContent provides it around the screen. */
    @JvmField
    val LocalAppTheme: ProvidableCompositionLocal<ColorPalette> = staticCompositionLocalOf { ThemePalette.defaultTheme }

    /** RenderAppScreen's mediaEnabled (media_btn_anydesk). */
    fun readDynamicColors(context: Context) = ThemePalette.isAnydeskButtonEnabled(context)

    /** The main toolbar buttons that the tags map shows or hides: id and label. */
    @JvmField
    val colorSlots: List<kotlin.Pair<String, String>> = listOf(
        "song" to "Песня", "video" to "Видео", "tv" to "ТВ", "wiki" to "WiKi", "telegram" to "Телеграм",
        "teletype" to "Телетайп",
    )

    /** Whether the toolbar button is shown ("media_btn_" + id, shown by default). */
    fun readColor(context: Context, slotId: String): Boolean = prefs(context).getBoolean("media_btn_$slotId", true)

    /** RenderAppScreen's themeName (ui_text_color). */
    fun readFontFamily(context: Context) = ThemePalette.getUiTextColor(context)

    /** "light" and "test" have their own palettes; every other key gets the dark default. */
    fun themeFor(themeKey: String): ColorPalette = ThemePalette.themeByName(themeKey)
}
