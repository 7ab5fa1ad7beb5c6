/*
 * Turns a changed setting into two effects: the handler chosen by the kind byte first puts the new
 * value into the shared MutableState, then persists it. Direct writes open the same preferences
 * file with mode 0, which is Context.MODE_PRIVATE, and call edit() then apply(). With apply(), the
 * in-memory preferences change at once, while the disk write happens in the background and its
 * failure is not reported. Boolean toggles mostly go through CaseUtils.saveBoolean with that file
 * name and mode, and the weather city goes through WeatherCities.saveCity. Every handler returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * An instance behaves the same for its whole lifetime, because kind, context and setting are all
 * final.
 */
public final class SettingsWriter implements fd0 {

    /**
     * Values 0 to 28 select a named handler; any other value, such as 29 or a negative byte,
     * reaches the splash-sound handler.
     */
    public final byte kind;

    /**
     * Passed to every handler, which either takes the SharedPreferences from it or hands it to
     * CaseUtils or WeatherCities.
     */
    public final Context context;
    /**
     * Every handler gives this the new value before any storage call, so the state changes even if
     * the write afterwards fails.
     */
    public final MutableState setting;

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the handler, so a wrong argument type throws ClassCastException
        // with no state change. Kinds 0, 6, 7, 17 to 23, 26 and 28 expect String; kinds 3, 5, 12,
        // 13 and 15 expect Integer; all other kinds expect Boolean.
        return switch (this.kind) {
            case (byte) 0 -> saveTvChannelName(this.context, this.setting, (String) obj);

            case (byte) 1 -> saveMediaButtonsTop(this.context, this.setting, (Boolean) obj);

            case (byte) 2 -> saveColorMusic(this.context, this.setting, (Boolean) obj);

            case (byte) 3 -> saveColorMusicLevel(this.context, this.setting, (Integer) obj);

            // Kinds 4 and 5 reach the same handlers as kinds 2 and 3, so both pairs write the same
            // color_music keys.
            case (byte) 4 -> saveColorMusic(this.context, this.setting, (Boolean) obj);

            case (byte) 5 -> saveColorMusicLevel(this.context, this.setting, (Integer) obj);

            case (byte) 6 -> saveVideoSource(this.context, this.setting, (String) obj);

            case (byte) 7 -> saveYoutubeApiKey(this.context, this.setting, (String) obj);

            case (byte) 8 -> saveRandomChansonOnly(this.context, this.setting, (Boolean) obj);

            case (byte) 9 -> saveRandomRussianOnly(this.context, this.setting, (Boolean) obj);

            case (byte) 10 -> saveVideoRussianOnly(this.context, this.setting, (Boolean) obj);

            case (byte) 11 -> saveVideoTopOnly(this.context, this.setting, (Boolean) obj);

            case (byte) 12 -> saveVideoMaxMinutes(this.context, this.setting, (Integer) obj);

            case (byte) 13 -> saveAvatarSet(this.context, this.setting, (Integer) obj);

            case (byte) 14 -> saveMediaButtonAnydesk(this.context, this.setting, (Boolean) obj);

            case (byte) 15 -> saveWikiTextZoom(this.context, this.setting, (Integer) obj);

            case (byte) 16 -> saveWikiDark(this.context, this.setting, (Boolean) obj);

            case (byte) 17 -> saveAiApiKey(this.context, this.setting, (String) obj);

            case (byte) 18 -> saveAiFolderId(this.context, this.setting, (String) obj);

            case (byte) 19 -> saveAiProvider(this.context, this.setting, (String) obj);

            case (byte) 20 -> saveGigaClientId(this.context, this.setting, (String) obj);

            case (byte) 21 -> saveGigaClientSecret(this.context, this.setting, (String) obj);

            case (byte) 22 -> saveGigaAuthKey(this.context, this.setting, (String) obj);

            case (byte) 23 -> saveVoiceEngine(this.context, this.setting, (String) obj);

            case (byte) 24 -> savePortraitAnimation(this.context, this.setting, (Boolean) obj);

            case (byte) 25 -> saveFullscreenBackground(this.context, this.setting, (Boolean) obj);

            case (byte) 26 -> saveUiTextColor(this.context, this.setting, (String) obj);

            case (byte) 27 -> saveShowClockWeather(this.context, this.setting, (Boolean) obj);

            case (byte) 28 -> saveWeatherCity(this.context, this.setting, (String) obj);

            default -> saveSplashSound(this.context, this.setting, (Boolean) obj);
        };
    }

    public SettingsWriter(Context context, MutableState setting, byte b) {
        this.kind = b;
        this.context = context;
        this.setting = setting;
    }

    /**
     * The string is stored unchanged; passing null to putString removes the key, while the state
     * is set to null.
     */
    private static Unit saveTvChannelName(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("tv_channel_name", it).apply();

        return Unit.INSTANCE;
    }

    /**
     * A null Boolean makes booleanValue throw NullPointerException after the state already holds
     * null, so nothing is stored.
     */
    private static Unit saveMediaButtonsTop(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "media_buttons_top", it.booleanValue());

        return Unit.INSTANCE;
    }

    private static Unit saveColorMusic(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AppIconComponents.iconNames;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "color_music", it.booleanValue());

        return Unit.INSTANCE;
    }

    /**
     * The stored level is clamped to 1..10 by coerceIn, but the state keeps the raw value.
     * Example: 15 leaves 15 in the state and stores 10, and 0 stores 1.
     */
    private static Unit saveColorMusicLevel(Context context, MutableState mutableState, Integer it) {
        mutableState.setValue(it);

        List list = AppIconComponents.iconNames;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);

        int coerceIn = RangesUtils.coerceIn(it.intValue(), 1, 10);

        (preferences.edit()).putInt("color_music_level", coerceIn).apply();

        return Unit.INSTANCE;
    }

    /**
     * The source string is stored as given, with no check in this handler.
     */
    private static Unit saveVideoSource(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("video_source", it).apply();

        return Unit.INSTANCE;
    }

    private static Unit saveYoutubeApiKey(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        // Only this handler trims its string before storing: " abc " is stored as "abc", while the
        // state keeps the spaces.
        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("youtube_api_key", StringUtils.trim(it).toString()).apply();

        // Clearing the static defaultOption field after the write is the only direct static-field
        // assignment among these handlers.
        AlisaSettings.defaultOption = null;
        return Unit.INSTANCE;
    }

    /**
     * The toggles from here through kind 11 follow one pattern: state first, then
     * CaseUtils.saveBoolean under their own key.
     */
    private static Unit saveRandomChansonOnly(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "random_chanson_only", it.booleanValue());

        return Unit.INSTANCE;
    }

    private static Unit saveRandomRussianOnly(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "random_russian_only", it.booleanValue());

        return Unit.INSTANCE;
    }

    private static Unit saveVideoRussianOnly(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "video_russian_only", it.booleanValue());

        return Unit.INSTANCE;
    }

    private static Unit saveVideoTopOnly(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "video_top_only", it.booleanValue());

        return Unit.INSTANCE;
    }

    /**
     * Minutes are stored without any bound, unlike the color-music level, so 0 or a negative value
     * is written as given.
     */
    private static Unit saveVideoMaxMinutes(Context context, MutableState mutableState, Integer it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putInt("video_max_minutes", it.intValue()).apply();

        return Unit.INSTANCE;
    }

    /**
     * The avatar set index is written as given, with no range check.
     */
    private static Unit saveAvatarSet(Context context, MutableState mutableState, Integer it) {
        mutableState.setValue(it);

        List list = PersonaSettings.greetingsFormal;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putInt("avatar_set", it.intValue()).apply();

        return Unit.INSTANCE;
    }

    private static Unit saveMediaButtonAnydesk(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = ThemePalette.mediaSourceOptions;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "media_btn_anydesk", it.booleanValue());

        return Unit.INSTANCE;
    }

    /**
     * The zoom value is written as given; unlike color_music_level, it is not clamped.
     */
    private static Unit saveWikiTextZoom(Context context, MutableState mutableState, Integer it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putInt("wiki_text_zoom", it.intValue()).apply();

        return Unit.INSTANCE;
    }

    /**
     * Same toggle pattern under wiki_dark; a null Boolean fails on unboxing after the state
     * changes.
     */
    private static Unit saveWikiDark(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "wiki_dark", it.booleanValue());

        return Unit.INSTANCE;
    }

    /**
     * The strings in this handler and the next five are stored untrimmed, so surrounding spaces
     * reach storage, unlike the trimmed key of kind 7.
     */
    private static Unit saveAiApiKey(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("ai_api_key", it).apply();

        return Unit.INSTANCE;
    }

    private static Unit saveAiFolderId(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("ai_folder_id", it).apply();

        return Unit.INSTANCE;
    }

    /**
     * The provider name is stored as a free string, and this handler does not check which values
     * are valid.
     */
    private static Unit saveAiProvider(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("ai_provider", it).apply();

        return Unit.INSTANCE;
    }

    private static Unit saveGigaClientId(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("giga_client_id", it).apply();

        return Unit.INSTANCE;
    }

    private static Unit saveGigaClientSecret(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("giga_client_secret", it).apply();

        return Unit.INSTANCE;
    }

    private static Unit saveGigaAuthKey(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("giga_auth_key", it).apply();

        return Unit.INSTANCE;
    }

    /**
     * The voice engine name is stored as a free string, with no validation in this handler.
     */
    private static Unit saveVoiceEngine(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = AlisaSettings.radioStations;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putString("voice_engine", it).apply();

        return Unit.INSTANCE;
    }

    /**
     * Kinds 24 and 25 are display toggles stored through CaseUtils.saveBoolean like the others.
     */
    private static Unit savePortraitAnimation(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AppIconComponents.iconNames;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "portrait_animation", it.booleanValue());

        return Unit.INSTANCE;
    }

    private static Unit saveFullscreenBackground(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = AppIconComponents.iconNames;

        CaseUtils.saveBoolean(context, "alisa_settings", 0, "fullscreen_background", it.booleanValue());

        return Unit.INSTANCE;
    }

    /**
     * The color is kept as its raw string in both state and storage, with no format check here.
     */
    private static Unit saveUiTextColor(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        List list = ThemePalette.uiTextColorOptions;

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);

        String it2 = "ui_text_color";

        (preferences.edit()).putString(it2, it).apply();

        return Unit.INSTANCE;
    }

    /**
     * Stored through CaseUtils.saveBoolean with the same file name and mode as the direct writes.
     */
    private static Unit saveShowClockWeather(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        List list = WeatherCities.cities;

        String it2 = "show_clock_weather";

        CaseUtils.saveBoolean(context, "alisa_settings", 0, it2, it.booleanValue());

        return Unit.INSTANCE;
    }

    /**
     * The only handler that never names the preferences file: WeatherCities.saveCity decides the
     * key and file for the city.
     */
    private static Unit saveWeatherCity(Context context, MutableState mutableState, String it) {
        mutableState.setValue(it);

        WeatherCities.saveCity(context, it);

        return Unit.INSTANCE;
    }

    /**
     * Unlike the other boolean toggles, this handler writes directly with putBoolean instead of
     * CaseUtils.saveBoolean, and it also serves any unmatched kind.
     */
    private static Unit saveSplashSound(Context context, MutableState mutableState, Boolean it) {
        mutableState.setValue(it);

        SharedPreferences preferences = context.getSharedPreferences("alisa_settings", 0);
        (preferences.edit()).putBoolean("splash_sound", it.booleanValue()).apply();

        return Unit.INSTANCE;
    }
}
