package unnamed;

import android.content.Context;

/** Reads one boolean from a preferences file. */
public final class PrefsReader {
    private PrefsReader() {
    }

    public static boolean readBoolean(Context context, String file, int mode, String key, boolean fallback) {
        return context.getSharedPreferences(file, mode).getBoolean(key, fallback);
    }
}
