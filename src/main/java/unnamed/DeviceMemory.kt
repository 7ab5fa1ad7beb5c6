/*
 * Reads today's AI token count and speech character count from the alisa_settings preferences. A
 * count stored under an earlier day reads as 0.
 */
package unnamed

import android.content.Context
import java.time.LocalDate

/** Today's AI tokens and SpeechKit characters, as SettingsUpdater counts them (reset at 00:00). */
object DeviceMemory {
    @JvmStatic
    fun getDailyTokensUsed(context: Context): Int = usedToday(context, "tokens_day", "tokens_used")

    /**
     * Returns the same count as getDailyTokensUsed.
     */
    @JvmStatic
    fun budgetUsed(context: Context): Int = getDailyTokensUsed(context)

    @JvmStatic
    fun speechCharsUsed(context: Context): Int = usedToday(context, "speech_day", "speech_used")

    private fun usedToday(context: Context, dayKey: String, usedKey: String): Int {
        val prefs = context.getSharedPreferences("alisa_settings", 0)
        // The stored day string must equal the ISO text of LocalDate.now() exactly. If the day key
        // is missing, it never matches and the result is 0.
        return if (prefs.getString(dayKey, "") == LocalDate.now().toString()) prefs.getInt(usedKey, 0) else 0
    }
}
