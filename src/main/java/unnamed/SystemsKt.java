package unnamed;

import android.content.Context;

// Reads a boolean from the named SharedPreferences (android.content.SharedPreferences.getBoolean).
public final class SystemsKt {
    private SystemsKt() {
    }

    public static boolean getBoolPref(Context context, String name, int mode, String key, boolean defValue) {
        return context.getSharedPreferences(name, mode).getBoolean(key, defValue);
    }
}
