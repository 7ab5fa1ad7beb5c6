package unnamed;

import android.webkit.WebSettings;

/**
 * WebView settings of API 29 and later, used by TelegramActivity and WikiActivity.
 */
public final class SettingsHelper {
    private SettingsHelper() {}

    /** Keeps the system's force-dark off: the pages get their own light or dark look. */
    @SuppressWarnings("deprecation")
    public static void configure(WebSettings settings) {
        settings.setForceDark(WebSettings.FORCE_DARK_OFF);
    }
}
