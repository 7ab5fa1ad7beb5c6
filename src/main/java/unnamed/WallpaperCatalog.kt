package unnamed

// The main screen's wallpapers: the pictures it can show and the stored wallpaper settings.

import android.content.Context
import com.example.tv.R

/**
 * The built-in pictures the main screen shows behind its content: the home wallpaper and the
 * companions' pictures, each under a key (the companion's id). The 3D scene takes its figure
 * pack from the entry: "rpm" for a built-in male figure, "rpmF" otherwise.
 */
object WallpaperCatalog {
    class Entry(@JvmField val res: Int, @JvmField val key: String)

    private val home = Entry(R.drawable.wallpaper, "wallpaper")

    @JvmStatic
    fun entryFor(res: Int): Entry {
        for (persona in PersonaSettings.personas) {
            persona as Persona
            if (persona.avatarRes == res) return Entry(res, persona.id)
        }
        return home
    }

    /** Whether the key's scene uses the built-in male figure pack ("rpm"): all but a female companion. */
    @JvmStatic
    fun isBuiltIn(key: String): Boolean =
        PersonaSettings.personas.none { it is Persona && it.id == key && !it.male }
}

/** The custom splash (its path, "" for none) and whether the splash shows at start. */
object WallpaperPrefs {
    @JvmStatic
    fun readUri(context: Context): String =
        context.getSharedPreferences("alisa_settings", 0).getString("splash_custom_path", "") ?: ""

    @JvmStatic
    fun readDim(context: Context): Boolean =
        context.getSharedPreferences("alisa_settings", 0).getBoolean("splash_enabled", true)
}
