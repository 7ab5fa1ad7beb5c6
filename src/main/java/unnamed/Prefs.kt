package unnamed

import android.content.Context

/** Reads one setting from the app's SharedPreferences file. */
object Prefs {
    @JvmStatic
    fun getBoolean(context: Context, name: String, mode: Int, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(name, mode).getBoolean(key, defaultValue)
}
