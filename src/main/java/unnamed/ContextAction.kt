package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.example.tv.AvatarActivity
import com.example.tv.WikiActivity

/**
 * Starts another screen or app from the given context. Kind 0 opens Wikipedia, 1 Telegram, 2 the
 * Teletype chat, 3 the messenger, 6 the avatar; 4 the system speech settings, 5 AnyDesk and 7 this
 * app's system settings page (where permissions are granted).
 */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val intent = when (kind) {
            0 -> Intent(context, WikiActivity::class.java)
            // Telegram, Teletype and the messenger are started by class name, as the manifest holds them.
            1 -> Intent().setClassName(context, "com.example.tv.TelegramActivity")
            2 -> Intent().setClassName(context, "com.example.tv.teletype.TeletypeActivity")
            3 -> Intent().setClassName(context, "com.example.tv.messenger.ui.MessengerActivity")
            4 -> Intent("com.android.settings.TTS_SETTINGS")
            5 -> context.packageManager.getLaunchIntentForPackage("com.anydesk.anydeskandroid")
            6 -> Intent(context, AvatarActivity::class.java)
            else -> Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.packageName))
        }
        if (intent == null) {
            Toast.makeText(context, "AnyDesk не установлен", Toast.LENGTH_SHORT).show()
            return
        }
        // A context that is not an Activity can only start an activity in a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Не удалось открыть", Toast.LENGTH_SHORT).show()
        }
    }
}
