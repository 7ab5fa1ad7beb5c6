/*
 * Turns the teletype reader's events into chat-store changes and UI posts. chat-send and chat-msg
 * with a non-empty chat id and text add the chat and the message, then post UiTask kind 4.
 * chat-read marks the chat read and posts kind 5. Any other event is passed whole to TaskRunnable
 * kind 5. Closing posts kind 6.
 */
package unnamed

import android.util.Log
import com.example.tv.teletype.TeletypeActivity
import org.json.JSONObject

/**
 * SessionState's kind 30 as R8 merged it, moved here: the teletype reader's events for the activity
 * in [target]. Called on the reader thread; page updates are posted to the UI thread.
 */
class TeletypeMessageHandler(@JvmField val target: Any?) {

    fun onClosed() {
        Log.i("Teletype", "закрыто: соединение закрыто")
        val activity = target as TeletypeActivity
        activity.runOnUiThread(UiTask(activity, 6.toByte()))
    }

    fun onMessage(s: String, obj: JSONObject) {
        val activity = target as TeletypeActivity
        Log.d("Teletype", "← $s")
        if (s == "chat-send" || s == "chat-msg") {
            val chatId = obj.optString("chatId")
            val text = obj.optString("text")
            val from = obj.optString("from", "Собеседник")
            // Missing fields fall back to "Собеседник" as sender and to the current time in
            // milliseconds.
            val time = obj.optLong("time", System.currentTimeMillis())
            // If either field is empty, the event is dropped with no UI post. addChat runs before
            // addMessage, so the chat exists in the store before its message is added.
            if (chatId.isNotEmpty() && text.isNotEmpty()) {
                activity.chatStore.addChat(chatId, chatId, false)
                activity.chatStore.addMessage(chatId, from, text, time, false)
                val length = text.length
                Log.i("Teletype", "чат: получено в «$chatId» от $from ($length симв.)")
                activity.runOnUiThread(UiTask(activity, 4.toByte()))
            }
        } else if (s == "chat-read") {
            val chats = activity.chatStore
            val chatId = obj.optString("chatId")
            chats.markRead(chatId)
            activity.runOnUiThread(UiTask(activity, 5.toByte()))
        } else {
            activity.runOnUiThread(TaskRunnable(activity, obj, 5.toByte()))
        }
    }
}
