package unnamed;

import android.content.Context;

/** The SpeechKit Api-Key: the key set in the settings (ai_api_key), else the bundled one. */
public final class ApiKeyProvider {
    private ApiKeyProvider() {}

    public static String getKey(Context context) {
        String key = AlisaSettings.getAiApiKey(context);
        return StringUtils.isBlank(key) ? BundledKeys.yandexKey() : key;
    }
}
