/*
 * Reads and writes per-persona chat, voice and avatar settings in one SharedPreferences file, and
 * holds static tables of greeting templates, personas, voice names and speed and pitch choices.
 * Per-persona keys are a prefix plus the persona id, for example "tts_voice_" + id. When a key is
 * absent, most getters fall back to a default derived from the persona's gender, itself stored or
 * taken from isMalePersona. Writes go through apply(), so they are committed asynchronously.
 * buildGreeting picks a random template and fills its placeholders.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.example.tv.R;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.Pair;

public abstract class PersonaSettings {
    /**
     * Used by buildGreeting when the name is not blank; only its first template contains the
     * {name} placeholder.
     */
    public static final List greetingsFormal;
    /**
     * Used by buildGreeting when the name is blank; none of these templates has a {name}
     * placeholder.
     */
    public static final List greetingsInformal;
    public static final List welcomeMessages;
    public static final List reunionMessages;
    /**
     * Order matters: the first entry is the fallback for findPersonaByRes and getSelectedPersona.
     * Each id is also the suffix of that persona's preference keys.
     */
    public static final List personas;
    public static final List mediaTypes;
    public static final List femaleNames;
    public static final List maleNames;
    public static final List speedOptions;
    public static final List pitchOptions;

    static {
        greetingsFormal = ListUtils.listOf(new String[]{"Привет, {name}. Как делишки?", "Приветики!", "Приветики. Давно не виделись.", "Хаюшки!", "Привет! Привет!"});
        greetingsInformal = ListUtils.listOf(new String[]{"Привет! Как делишки?", "Приветики!", "Приветики. Давно не виделись.", "Хаюшки!", "Привет! Привет!"});
        welcomeMessages = ListUtils.listOf(new String[]{"Привет, {name}! Рада тебя видеть!", "Приветик, {name}! Как я рада, что ты зашёл!", "Здравствуй, {name}! Рада тебя слышать!", "Привет, {name}! Наконец-то ты с нами!", "Приветик! Рада тебя видеть, {name}!"});
        reunionMessages = ListUtils.listOf(new String[]{"И я приветствую, {name}! Здорово!", "Здорово, {name}! Рад тебя видеть!", "Привет, {name}! Давно не виделись!", "И от меня привет, {name}! Как сам?", "Здорово! Рад, что заглянул!"});
        personas = ListUtils.listOf(new Persona[]{new Persona("yulka", "Юлька", R.drawable.yulka, false, "Привет! Как дела?", R.drawable.yulka), new Persona("zhorka", "Жорик", R.drawable.zhorka, true, "Привет! Рад тебя видеть!", R.drawable.zhorka), new Persona("koresha", "Друзья", R.drawable.koresha, true, "Привет! Рад тебя видеть!", R.drawable.koresha)});
        // Pairs of an int code and a display label.
        mediaTypes = ListUtils.listOf(new Pair[]{new Pair(0, "Фото"), new Pair(1, "Рисованные")});
        femaleNames = ListUtils.listOf(new Pair[]{new Pair("alena", "Алёна"), new Pair("jane", "Джейн"), new Pair("omazh", "Омаж"), new Pair("marina", "Марина"), new Pair("oksana", "Оксана")});
        maleNames = ListUtils.listOf(new Pair[]{new Pair("filipp", "Филипп"), new Pair("zahar", "Захар"), new Pair("ermil", "Ермил"), new Pair("madirus", "Мадирус")});
        // Pairs of a float value and its label, written with a decimal comma.
        speedOptions = ListUtils.listOf(new Pair[]{new Pair(Float.valueOf(0.8f), "0,8"), new Pair(Float.valueOf(1.0f), "1,0"), new Pair(Float.valueOf(1.3f), "1,3"), new Pair(Float.valueOf(1.6f), "1,6")});
        pitchOptions = ListUtils.listOf(new Pair[]{new Pair(Float.valueOf(0.8f), "0,80"), new Pair(Float.valueOf(0.9f), "0,90"), new Pair(Float.valueOf(1.0f), "1,0"), new Pair(Float.valueOf(1.1f), "1,10")});
    }

    /** The personas whose avatars the main screen draws. */
    public static final List avatars = personas;

    /** The voice a persona of this gender speaks with until one is chosen. */
    public static final String defaultVoiceName(boolean male) {
        return defaultVoice(male);
    }

    /**
     * An exact, case-sensitive match on two ids; every other id, including unknown ones, counts as
     * not male. str must be non-null, since equals is called on it.
     */
    public static final boolean isMalePersona(String str) {
        if (str.equals("zhorka") || str.equals("koresha")) {
            return true;
        }
        return false;
    }

    /**
     * Locale.ROOT fixes the decimal separator as a dot, which is then swapped for a comma; for
     * example 1.3f becomes "1.30" and then "1,30".
     */
    public static final String formatDecimal(float f) {
        String formatted = String.format(Locale.ROOT, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        return formatted.replace('.', ',');
    }

    /**
     * Default TTS speed when none is stored: 1.08 for a male persona, 1.0 otherwise.
     */
    public static final float defaultSpeed(boolean z) {
        if (z) {
            return 1.08f;
        }
        return 1.0f;
    }

    /**
     * Default voice name when none is stored, chosen by gender.
     */
    public static final String defaultVoice(boolean z) {
        if (z) {
            return "zahar";
        }
        return "alena";
    }

    public static final MediaType getMediaType(String str) {
        MediaType mediaType;
        // A null or empty string is treated as a photo.
        if (str != null && str.length() != 0) {
            // Lower-casing first lets upper-case extensions match, so "clip.MOV" becomes
            // "clip.mov" and gives VIDEO. Any other ending, including ".jpg" or no extension,
            // gives PHOTO.
            String lowerCase = str.toLowerCase(Locale.ROOT);
            if (StringHelpers.endsWithOptionalCase(lowerCase, ".gif", false)) {
                mediaType = MediaType.GIF;
            } else if (StringHelpers.endsWithOptionalCase(lowerCase, ".mp4", false) || StringHelpers.endsWithOptionalCase(lowerCase, ".webm", false) || StringHelpers.endsWithOptionalCase(lowerCase, ".mkv", false) || StringHelpers.endsWithOptionalCase(lowerCase, ".mov", false) || StringHelpers.endsWithOptionalCase(lowerCase, ".3gp", false) || StringHelpers.endsWithOptionalCase(lowerCase, ".avi", false)) {
                mediaType = MediaType.VIDEO;
            } else {
                mediaType = MediaType.PHOTO;
            }
            return mediaType;
        }
        return MediaType.PHOTO;
    }

    /**
     * Linear search for the first persona whose portraitRes equals i; when none matches, the first
     * persona in the list is returned.
     */
    public static final Persona findPersonaByRes(int i) {
        Object obj;
        Object obj2;
        Iterator it = personas.iterator();
        while (true) {
            if (it.hasNext()) {
                obj2 = it.next();
                if (((Persona) obj2).portraitRes == i) {
                    obj = obj2;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        obj = (Persona) obj;
        if (obj == null) {
            obj = CollectionUtils.first(personas);
        }
        return (Persona) obj;
    }

    /**
     * Rounds to two decimals with Math.rint, which rounds halves to even: 0.856f gives 85.6, then
     * 86, then 0.86, while 0.125f gives 12.5, then 12, then 0.12.
     */
    public static final float roundToHundredths(float f) {
        return ((float) Math.rint(f * 100.0f)) / 100.0f;
    }

    /**
     * Stores the name after passing it through Strings.trim, under persona_name_<id>.
     */
    public static final void setPersonaName(Context context, String personaId, String name) {
        context.getSharedPreferences("alisa_settings", 0).edit()
                .putString("persona_name_".concat(personaId), Strings.trim(name).toString()).apply();
    }

    public static final void setTtsVoice(Context context, String personaId, String voice) {
        context.getSharedPreferences("alisa_settings", 0).edit().putString("tts_voice_".concat(personaId), voice).apply();
    }

    /**
     * Clears the stored path first, so getCustomPhoto returns "" from then on. It then tries to
     * delete custom_avatar_<id>.<ext> for each of the eight extensions. A missing file makes
     * delete return false, and any thrown error is swallowed so the loop carries on with the next
     * extension.
     */
    public static final void clearCustomAvatar(Context context, String personaId) {
        setCustomPhoto(context, personaId, "");
        for (String extension : (List<String>) ListUtils.listOf(new String[]{"jpg", "gif", "mp4", "webm", "mkv", "mov", "3gp", "avi"})) {
            try {
                File filesDir = context.getFilesDir();
                String fileName = "custom_avatar_" + personaId + "." + extension;
                new File(filesDir, fileName).delete();
            } catch (Throwable e) {
                // a file that cannot be removed is skipped
            }
        }
    }

    public static final void fixGenderDefaults(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
        // Runs its writes only once: after the flag below is stored, later calls return here.
        if (sharedPreferences.getBoolean("gender_defaults_fixed_v1", false)) {
            return;
        }
        // Overwrites any stored genders with the same values isMalePersona gives. The flag is
        // written in the same edit, so both land together.
        sharedPreferences.edit().putBoolean("gender_yulka", false).putBoolean("gender_zhorka", true)
                .putBoolean("gender_koresha", true).putBoolean("gender_defaults_fixed_v1", true).apply();
    }

    /**
     * Returns 0 when no avatar set has been stored.
     */
    public static final int getAvatarSet(Context context) {
        return context.getSharedPreferences("alisa_settings", 0).getInt("avatar_set", 0);
    }

    public static final boolean isBuddyMode(Context context, String personaId) {
        // Buddy mode defaults to on when nothing is stored for the persona.
        return context.getSharedPreferences("alisa_settings", 0).getBoolean("buddy_mode_".concat(personaId), true);
    }

    /**
     * Returns the stored path only when it is non-empty and the file still exists. A path whose
     * file is gone yields "", although the preference is kept.
     */
    public static final String getCustomPhoto(Context context, String personaId) {
        String path = context.getSharedPreferences("alisa_settings", 0).getString("custom_photo_".concat(personaId), "");
        if (path == null) {
            path = "";
        }
        if (path.length() > 0 && new File(path).exists()) {
            return path;
        }
        return "";
    }

    public static final boolean isMaleVoice(Context context) {
        // Defaults to false; owner_is_male below defaults to true.
        return PrefsReader.readBoolean(context, "alisa_settings", 0, "male_voice", false);
    }

    public static final boolean isOnThisDayEnabled(Context context, String personaId) {
        // Defaults to on when nothing is stored for the persona.
        return context.getSharedPreferences("alisa_settings", 0).getBoolean("on_this_day_".concat(personaId), true);
    }

    public static final boolean isOwnerMale(Context context) {
        return PrefsReader.readBoolean(context, "alisa_settings", 0, "owner_is_male", true);
    }

    /**
     * Never returns null; a missing name comes back as "".
     */
    public static final String getOwnerName(Context context) {
        String name = context.getSharedPreferences("alisa_settings", 0).getString("owner_name", "");
        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Reads five values stored under params_<id>_ and passes each through RangeUtils with its
     * bounds. The defaults and bounds are: temperature 0.85 in [0, 1], top-p 0.9 in [0.1, 1], max
     * tokens 500 in [100, 4000], presence 0.4 in [0, 1] and history 40 in [2, 40].
     */
    public static final GenerationParams getParams(Context context, String personaId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
        String prefix = "params_".concat(personaId);
        return new GenerationParams(RangeUtils.clampFloat(sharedPreferences.getFloat(prefix.concat("_temp"), 0.85F), 0.0F, 1.0F),
                RangeUtils.clampFloat(sharedPreferences.getFloat(prefix.concat("_topp"), 0.9F), 0.1F, 1.0F),
                RangeUtils.clampInt(sharedPreferences.getInt(prefix.concat("_maxtok"), 500), 100, 4000),
                RangeUtils.clampFloat(sharedPreferences.getFloat(prefix.concat("_pres"), 0.4F), 0.0F, 1.0F),
                RangeUtils.clampInt(sharedPreferences.getInt(prefix.concat("_hist"), 40), 2, 40));
    }

    /**
     * Resolution order: a stored id that matches a persona wins. An unknown or missing id falls
     * through to the stored portrait resource, where -1 means none and gives the first persona.
     * Any other value goes to findPersonaByRes, which also falls back to the first persona.
     */
    public static final Persona getSelectedPersona(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
        String selectedId = sharedPreferences.getString("selected_persona_id", null);
        if (selectedId != null) {
            Persona found = null;
            for (Object item : personas) {
                if (((Persona) item).id.equals(selectedId)) {
                    found = (Persona) item;
                    break;
                }
            }
            if (found != null) {
                return found;
            }
        }
        int portraitRes = sharedPreferences.getInt("selected_portrait_res", -1);
        if (portraitRes == -1) {
            return (Persona) CollectionUtils.first(personas);
        }
        return findPersonaByRes(portraitRes);
    }

    /**
     * A stored gender_<id> value wins; without one, the answer comes from isMalePersona.
     */
    public static final boolean isPersonaMale(Context context, String personaId) {
        return context.getSharedPreferences("alisa_settings", 0).getBoolean("gender_".concat(personaId), isMalePersona(personaId));
    }

    public static final String getPersonaName(Context context, String personaId) {
        String name = context.getSharedPreferences("alisa_settings", 0).getString("persona_name_".concat(personaId), "");
        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Defaults to 0.95 for a male persona and 1.0 otherwise, with gender read fresh on each call.
     */
    public static final float getTtsPitch(Context context, String personaId) {
        return context.getSharedPreferences("alisa_settings", 0)
                .getFloat("tts_pitch_".concat(personaId), isPersonaMale(context, personaId) ? 0.95F : 1.0F);
    }

    /**
     * Without a stored speed, uses defaultSpeed for the persona's current gender.
     */
    public static final float getTtsSpeed(Context context, String personaId) {
        return context.getSharedPreferences("alisa_settings", 0)
                .getFloat("tts_speed_".concat(personaId), defaultSpeed(isPersonaMale(context, personaId)));
    }

    /**
     * Without a stored voice, uses defaultVoice for the persona's current gender.
     */
    public static final String getTtsVoice(Context context, String personaId) {
        String voice = context.getSharedPreferences("alisa_settings", 0).getString("tts_voice_".concat(personaId), null);
        if (voice == null) {
            return defaultVoice(isPersonaMale(context, personaId));
        }
        return voice;
    }

    public static final String buildGreeting(String name, boolean fixed, boolean mateIsMale) {
        // A fixed greeting ignores the name and the mate flag.
        if (fixed) {
            return "Привет! Рад тебя видеть!";
        }
        String template;
        // A non-blank name picks the formal list and a blank one the informal list, each at a
        // random index in [0, size).
        if (!Strings.isBlank(name)) {
            int size = greetingsFormal.size();
            template = (String) greetingsFormal.get(RandomHolder.instance.nextInt(size));
        } else {
            int size = greetingsInformal.size();
            template = (String) greetingsInformal.get(RandomHolder.instance.nextInt(size));
        }
        // Fills {name} and {mate}, where the mate flag chooses between two words.
        String filled = StringHelpers.replace(StringHelpers.replace(template, "{name}", name), "{mate}",
                mateIsMale ? "друг" : "подруга");
        // Collapses each run of whitespace, such as several spaces inside a name, to one space
        // before the final trim.
        Pattern pattern = Pattern.compile("\\s+");
        String collapsed = pattern.matcher(filled).replaceAll(" ");
        return Strings.trim(collapsed).toString();
    }

    /**
     * An empty path clears the custom photo, as clearCustomAvatar does.
     */
    public static final void setCustomPhoto(Context context, String personaId, String path) {
        context.getSharedPreferences("alisa_settings", 0).edit().putString("custom_photo_".concat(personaId), path).apply();
    }

    /**
     * Writes the same five keys that getParams reads, without bounding them; the bounds are
     * applied only on read.
     */
    public static final void saveParams(Context context, String personaId, GenerationParams params) {
        String prefix = "params_".concat(personaId);
        context.getSharedPreferences("alisa_settings", 0).edit().putFloat(prefix.concat("_temp"), params.temperature)
                .putFloat(prefix.concat("_topp"), params.topP).putInt(prefix.concat("_maxtok"), params.maxTokens)
                .putFloat(prefix.concat("_pres"), params.presencePenalty).putInt(prefix.concat("_hist"), params.historyLimit).apply();
    }
}
