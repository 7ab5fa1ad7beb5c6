/*
 * Holds the app's fixed media catalogs (TV channels with stream addresses, radio stations with one
 * or more addresses each, and video length, zoom and source choices as value–label pairs) and
 * static accessors over one private SharedPreferences file named alisa_settings. Every string
 * getter turns a null result into a fallback, so callers get non-null values, and the boolean
 * getters go through SystemsKt.getBoolPref with the same file and mode. The book text comes from
 * book.txt in the app's files directory rather than from preferences. migrateAiProvider is a
 * one-time write guarded by its own flag, and filterTvChannels returns a reordered channel list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Result.Failure;

public abstract class AlisaSettings {
    /**
     * Each pair is a display name, then a stream address. getTvChannelName and filterTvChannels
     * match on the first element, and the first entry is the default channel.
     */
    public static final List tvChannels = CollectionUtils.listOf(new Pair[]{new Pair("Вести (Россия 24)", "https://live.smotrim.ru/vgtrk/0/russia24-hd/index.m3u8"), new Pair("Россия 1", "https://live.smotrim.ru/vgtrk/0/russia1-hd/index.m3u8"), new Pair("Культура", "https://live.smotrim.ru/vgtrk/0/kultura-hd/index.m3u8"), new Pair("ТНТ", "http://31.148.5.241/kanal_19/index.m3u8"), new Pair("СТС", "http://31.148.5.241/kanal_13/index.m3u8"), new Pair("РЕН ТВ", "http://31.148.5.241/kanal_11/index.m3u8"), new Pair("Пятый канал", "http://31.148.5.241/kanal_5/index.m3u8"), new Pair("ТВ Центр", "http://31.148.5.241/kanal_10/index.m3u8"), new Pair("ТВ-3", "http://31.148.5.241/kanal_15/index.m3u8"), new Pair("Пятница!", "http://31.148.5.241/kanal_16/index.m3u8"), new Pair("Домашний", "http://31.148.5.241/kanal_14/index.m3u8"), new Pair("Спас", "http://31.148.5.241/kanal_12/index.m3u8"), new Pair("ОТР", "http://31.148.5.241/kanal_9/index.m3u8"), new Pair("Звезда", "https://tvzvezda.bonus-tv.ru/cdn/tvzvezda/playlist.m3u8"), new Pair("Русский", "http://31.148.5.241/kanal_21/index.m3u8")});
    /**
     * Pairs of a minute limit and its label. 0 pairs with the any-length label, and 30 is the
     * default that getVideoMaxMinutes returns.
     */
    public static final List videoDurations = CollectionUtils.listOf(new Pair[]{new Pair(15, "До 15 мин"), new Pair(30, "До 30 мин"), new Pair(60, "До 60 мин"), new Pair(0, "Любая")});
    /**
     * Zoom percentages with their labels, the number matching the label, for example 160 with
     * 160%.
     */
    public static final List zoomLevels = CollectionUtils.listOf(new Pair[]{new Pair(120, "120%"), new Pair(160, "160%"), new Pair(200, "200%"), new Pair(260, "260%")});

    public static Pair defaultOption;
    /**
     * The first element of each pair is a source key of the kind read by getVideoSource, and the
     * second element is its display label.
     */
    public static final List videoSources = CollectionUtils.listOf(new Pair[]{new Pair("archive", "Текущий"), new Pair("youtube", "YouTube" ), new Pair("rutube", "Rutube")});
    /**
     * A station may list several addresses, as the first does with three. The first station's name
     * is the default for getRadioStationName, so this list must stay non-empty.
     */
    public static final List<RadioStation> radioStations = CollectionUtils.listOf(new RadioStation[]{new RadioStation("Шансон", CollectionUtils.listOf(new String[]{"https://chanson.hostingradio.ru:8041/chanson128.mp3", "https://chanson.hostingradio.ru:8041/chanson256.mp3", "https://bp.koenig.ru:8443/Shanson_KLD.mp3"})), new RadioStation("Радио России", CollectionUtils.singletonList("https://icecast-vgtrk.cdnvideo.ru/rrzonam_mp3_128kbps")), new RadioStation("Маяк", CollectionUtils.singletonList("https://icecast-vgtrk.cdnvideo.ru/mayakfm_mp3_128kbps")), new RadioStation("Вести FM", CollectionUtils.singletonList("https://stream.smotrim.ru/hls2/vesti_fm/playlist_4.m3u8")), new RadioStation("Европа Плюс", CollectionUtils.singletonList("https://ep128.hostingradio.ru:8030/ep128")), new RadioStation("Дорожное радио", CollectionUtils.singletonList("https://dorognoe.hostingradio.ru:8000/dorognoe")), new RadioStation("Ретро FM", CollectionUtils.singletonList("https://retroserver.streamr.ru:8043/retro256.mp3")), new RadioStation("Радио Рекорд", CollectionUtils.singletonList("https://radiorecord.hostingradio.ru/rr_main96.aacp")), new RadioStation("Русское радио", CollectionUtils.singletonList("https://rusradio.hostingradio.ru/rusradio96.aacp")), new RadioStation("DFM", CollectionUtils.singletonList("https://dfm.hostingradio.ru/dfm96.aacp"))});

    public static final String getAiApiKey(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Every accessor here opens the same alisa_settings file,
        // and an absent key yields the empty string.
        String string = context.getSharedPreferences("alisa_settings", 0).getString("ai_api_key", "");
        return string == null ? "" : string;
    }

    public static final String getAiFolderId(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("ai_folder_id", "");
        return string == null ? "" : string;
    }

    public static final int getBookChapter(Context context) {
        // Chapter and position (book_pos) both default to 0 when nothing has been saved.
        return context.getSharedPreferences("alisa_settings", 0).getInt("book_chapter", 0);
    }

    public static final boolean isBookMode(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "book_mode", false);
    }

    public static final int getBookPosition(Context context) {
        return context.getSharedPreferences("alisa_settings", 0).getInt("book_pos", 0);
    }

    // Falls back to an empty string when the book file cannot be read.
    public static final String readBookText(Context context) {
        Object result;
        try {
            // The whole file is decoded as UTF-8 into memory. A missing or unreadable file throws,
            // and the catch turns that into a Failure marker.
            result = FileUtils.readText(new File(context.getFilesDir(), "book.txt"), TextEncodings.UTF_8);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // A Failure becomes an empty string, so callers cannot tell a missing book from an empty
        // one.
        return (String) (result instanceof Failure ? "" : result);
    }

    public static final String getBookTopic(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("book_topic", "");
        return string == null ? "" : string;
    }

    public static final String getGigaAuthKey(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("giga_auth_key", "");
        return string == null ? "" : string;
    }

    public static final String getGigaClientId(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("giga_client_id", "");
        return string == null ? "" : string;
    }

    public static final String getGigaClientSecret(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("giga_client_secret", "");
        return string == null ? "" : string;
    }

    public static final boolean isMediaButtonsTop(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "media_buttons_top", true);
    }

    public static final boolean isRadioButton(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "radio_button", true);
    }

    public static final String getRadioStationName(Context context) {
        // The first station's name serves both as the default for an absent key and as the null
        // fallback.
        String string = context.getSharedPreferences("alisa_settings", 0).getString("radio_station_name", ((RadioStation) ListUtils.first(radioStations)).name);
        return string == null ? ((RadioStation) ListUtils.first(radioStations)).name : string;
    }

    public static final boolean isRandomChansonOnly(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "random_chanson_only", true);
    }

    public static final boolean isRandomRussianOnly(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "random_russian_only", true);
    }

    public static final String getTvChannelName(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("tv_channel_name", (String) ((Pair) ListUtils.first(tvChannels)).getFirst());
        return string == null ? (String) ((Pair) ListUtils.first(tvChannels)).getFirst() : string;
    }

    public static final int getVideoMaxMinutes(Context context) {
        // Defaults to 30 minutes. A stored 0 is the value paired with the any-length label in
        // videoDurations.
        return context.getSharedPreferences("alisa_settings", 0).getInt("video_max_minutes", 30);
    }

    public static final boolean isVideoRussianOnly(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "video_russian_only", true);
    }

    public static final String getVideoSource(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("video_source", "rutube");
        return string == null ? "archive" : string;
    }

    public static final boolean isVideoTopOnly(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "video_top_only", true);
    }

    public static final String getVoiceEngine(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("voice_engine", "ai");
        if (string == null) {
            string = "";
        }
        // Both an absent key and a blank stored value resolve to ai. For example, a stored empty
        // string passes the null check unchanged and is then replaced with ai.
        return StringUtils.isBlank(string) ? "ai" : string;
    }

    public static final boolean isWikiDark(Context context) {
        return SystemsKt.getBoolPref(context, "alisa_settings", 0, "wiki_dark", false);
    }

    public static final String getYoutubeApiKey(Context context) {
        String string = context.getSharedPreferences("alisa_settings", 0).getString("youtube_api_key", "");
        return string == null ? "" : string;
    }

    public static final void migrateAiProvider(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
        // The flag limits this to one run while the preferences file keeps it; after the first
        // call, later calls return here without touching ai_provider.
        if (sharedPreferences.getBoolean("ai_provider_yandex_migrated", false)) {
            return;
        }
        // Provider and flag go through one editor, so they are applied together, and apply writes
        // to disk asynchronously. The first run overwrites any ai_provider already stored.
        sharedPreferences.edit().putString("ai_provider", "yandex").putBoolean("ai_provider_yandex_migrated", true).apply();
    }

    // Moves the channels with the given name to the front; returns the list unchanged if none match.
    public static final List filterTvChannels(String str) {
        List list = tvChannels;
        Iterable iterable = list;
        List arrayList = new ArrayList();
        // Collects every channel whose name matches str, in catalog order, so duplicate names
        // would all move forward together.
        for (Object next : iterable) {
            if (ObjectUtils.equal(((Pair) next).getFirst(), str)) {
                arrayList.add(next);
            }
        }
        if (arrayList.isEmpty()) {
            // With no match, the catalog list itself is returned rather than a copy.
            return list;
        }
        List arrayList2 = new ArrayList();
        for (Object next : iterable) {
            if (!ObjectUtils.equal(((Pair) next).getFirst(), str)) {
                arrayList2.add(next);
            }
        }
        // Example: str СТС gives [СТС, Вести (Россия 24), Россия 1, Культура, ТНТ, РЕН ТВ, …],
        // with the rest in their original order.
        return ListUtils.concat(arrayList, arrayList2);
    }
}
