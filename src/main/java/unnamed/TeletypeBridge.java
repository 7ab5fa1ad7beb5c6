/*
 * Exposes methods to a WebView page through @JavascriptInterface and ties page actions to the
 * owning TeletypeActivity. Chat calls read and change the activity's chatStore and send events
 * through its signaling server; the list calls return JSON arrays as strings and fall back to "[]"
 * on any error. Bridge calls arrive off the UI thread, so page-ready, voice, connect and close
 * requests are posted with runOnUiThread as ActivityTask or ActivityTextTask, each carrying a byte
 * code.
 */
package unnamed;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.tv.teletype.TeletypeActivity;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** JS→native мост: чаты, сигналинг, голосовой ввод. */
public final class TeletypeBridge {

    private static final String TAG = "Teletype";

    public final TeletypeActivity activity;

    public TeletypeBridge(TeletypeActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void log(String msg) {
        Log.d(TAG, "JS: ".concat(msg));
    }

    @JavascriptInterface
    public final void onPageReady() {
        TeletypeActivity activity = this.activity;
        // Code 1 is the page-ready action on the UI thread.
        activity.runOnUiThread(new ActivityTask(activity, (byte) 1));
    }

    // ── Чаты ─────────────────────────────────────────────

    /** Сохраняет обрезанный текст как сообщение от «Я» и отправляет событие chat-send. */
    @JavascriptInterface
    public final boolean chatSend(String chatId, String text) {
        TeletypeActivity activity = this.activity;
        try {
            // Text that is blank after trimming returns false before anything is stored or sent.
            String trimmed = CharSequenceHelpers.trim(text).toString();
            if (trimmed.length() == 0) {
                return false;
            }
            ChatRepository chats = activity.chatStore;
            // The stored message and the event each read the clock separately, so their times can
            // differ slightly.
            chats.addMessage(chatId, "\u042f", trimmed, System.currentTimeMillis(), true);
            JSONObject event = new JSONObject().put("chatId", chatId).put("from", "\u042f").put("text", trimmed)
                    .put("time", System.currentTimeMillis());
            TeletypeServer signaling = activity.signaling;
            signaling.sendEvent("chat-send", event);
            Log.i(TAG,
                    "\u0447\u0430\u0442: \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u043e \u0432 \u00ab" + chatId
                    + "\u00bb (" + trimmed.length() + " \u0441\u0438\u043c\u0432.)");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Создаёт чат с заданным id, названием и признаком канала; возвращает id. */
    @JavascriptInterface
    public final String chatCreate(String chatId, String title, boolean channel) {
        ChatRepository chats = activity.chatStore;
        chats.addChat(chatId, title, channel);
        return chatId;
    }

    /** Отмечает чат прочитанным и сообщает об этом сигналингу. */
    @JavascriptInterface
    public final void chatRead(String chatId) {
        try {
            TeletypeActivity activity = this.activity;
            ChatRepository chats = activity.chatStore;
            chats.markRead(chatId);
            TeletypeServer signaling = activity.signaling;
            JSONObject event = new JSONObject().put("chatId", chatId);
            signaling.sendEvent("chat-read", event);
        } catch (Throwable e) {
            // Unlike the other chat calls, errors here reach the caller as the original Throwable,
            // with checked exceptions passed through unwrapped.
            throw sneakyThrow(e);
        }
    }

    /** Список чатов: id, название, канал, число непрочитанных. JSON-массив строкой. */
    @JavascriptInterface
    public final String chatList() {
        TeletypeActivity activity = this.activity;
        try {
            JSONArray array = new JSONArray();
            ChatRepository chats = activity.chatStore;
            // Chats are listed in the order that sortedChats returns.
            for (ChatRecord chat : (List<ChatRecord>) chats.sortedChats()) {
                JSONObject item = new JSONObject().put("id", chat.id).put("title", chat.title).put("channel", chat.channel);
                // The unread count is a separate store call for each chat.
                array.put(item.put("unread", activity.chatStore.unreadCount(chat.id)));
            }
            return array.toString();
        } catch (Throwable e) {
            return "[]";
        }
    }

    /** История сообщений чата для отрисовки в JS. JSON-массив строкой. */
    @JavascriptInterface
    public final String chatMessages(String chatId) {
        TeletypeActivity activity = this.activity;
        try {
            JSONArray array = new JSONArray();
            ChatRepository chats = activity.chatStore;
            List list;
            // The chat's list is copied while holding the store lock, so JSON is built from a
            // snapshot without the lock; an unknown chat id gives an empty list.
            synchronized (chats.lock) {
                List stored = (List) ((LinkedHashMap) chats.messages).get(chatId);
                list = CollectionHelpers.toList((Iterable) (stored == null ? EmptyItems.INSTANCE : stored));
            }
            for (ChatMessage message : (List<ChatMessage>) list) {
                array.put(new JSONObject().put("id", message.id).put("from", message.from).put("text", message.text)
                        .put("time", message.time).put("read", message.read));
            }
            return array.toString();
        } catch (Throwable e) {
            return "[]";
        }
    }

    // ── Сигналинг ───────────────────────────

    /** Передаёт JSON-событие с непустым полем type сигналингу; неверный JSON игнорируется. */
    @JavascriptInterface
    public final void sendSignal(String json) {
        JSONObject msg;
        try {
            msg = new JSONObject(json);
        } catch (Throwable e) {
            msg = null;
        }

        if (msg != null) {
            // optString returns an empty string when type is missing, which skips sending; the
            // whole object, including type, is sent as the payload.
            String type = msg.optString("type");
            if (type.length() != 0) {
                TeletypeServer signaling = activity.signaling;
                signaling.sendEvent(type, msg);
            }
        }
    }

    /** Запрос голосового ввода. */
    @JavascriptInterface
    public final void requestVoiceText(String callerId) {
        TeletypeActivity activity = this.activity;
        // The caller id travels with the task to the UI thread.
        activity.runOnUiThread(new ActivityTextTask(activity, callerId, (byte) 1));
    }

    /** Запрос подключения. */
    @JavascriptInterface
    public final void requestConnect() {
        TeletypeActivity activity = this.activity;
        // Code 2 selects the connect action.
        activity.runOnUiThread(new ActivityTask(activity, (byte) 2));
    }

    @JavascriptInterface
    public final void close() {
        TeletypeActivity activity = this.activity;
        // Code 3 selects the close action.
        activity.runOnUiThread(new ActivityTask(activity, (byte) 3));
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
