/*
 * Packs one of several deferred actions and its two arguments into one Runnable, with the type
 * byte choosing the action. Types 0 and 2 forward to content-capture and font callbacks, 1 posts a
 * queued task onto the host's queue, 3 opens a Telegram web chat, 4 starts a Teletype client
 * connection, and any other value hands a signaling JSON message to the page.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;
import android.util.LongSparseArray;
import android.webkit.WebView;

import com.example.tv.TelegramActivity;
import com.example.tv.teletype.TeletypeActivity;

import org.json.JSONObject;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.core.content.res.ResourcesCompat;

public final class TaskRunnable implements Runnable {
    /**
     * Each branch casts first and second to its own types, so a mismatched pair fails with
     * ClassCastException only when run.
     */
    public final byte type;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        byte type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                ((AndroidContentCaptureManager) first).onVirtualViewTranslationResponses$ui((AndroidContentCaptureManager) first, (LongSparseArray) second);
                return;
            case 1: {
                TaskHost host = (TaskHost) first;
                TaskRequest request = (TaskRequest) second;
                host.queue.post(new QueuedTask(request, host));
                return;
            }
            case 2:
                ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                return;
            case 3: {
                String m = (String) first;
                TelegramActivity activity = (TelegramActivity) second;
                // Blank chat ids are ignored; others get a leading "#" if missing, so "abc" loads
                // .../k/#abc.
                if (!StringUtils.isBlank(m)) {
                    if (!PrefixMatcher.startsWith(m, "#", false)) {
                        m = "#".concat(m);
                    }
                    Log.d("TGJS", "openChat ".concat(m));
                    WebView webView = activity.webView;
                    // The web view must already be set when this runs; otherwise
                    // ObjectUtils.throwUninitialized is called.
                    if (webView == null) {
                        ObjectUtils.throwUninitialized("web");
                        throw null;
                    }
                    webView.loadUrl("https://web.telegram.org/k/" + m);
                }
                return;
            }
            case 4: {
                TeletypeActivity activity = (TeletypeActivity) first;
                Peer peer = (Peer) second;
                String[] strArr = TeletypeActivity.REQUIRED_PERMISSIONS;
                // JSONObject.quote turns the status text naming the peer into a quoted JavaScript
                // string literal for the page call.
                activity.runJs("window.teletypeStatus(" + JSONObject.quote("Подключение к " + peer.name + "…") + ")");
                TeletypeServer signaling = activity.signaling;
                if (signaling == null) {
                    ObjectUtils.throwUninitialized("signaling");
                    throw null;
                }
                String host = peer.host;
                int port = peer.port;
                ActivityHolder holder = activity.holder;
                ErrorLogger errorLogger = new ErrorLogger(activity, (byte) 2);
                // Existing connections are closed first, then the connected flag is set and a new
                // client thread is started against the peer's host and port.
                signaling.closeAll();
                signaling.connected.set(true);
                ThreadUtils.startThread("teletype-client", new ClientConnection(host, port, signaling, holder, errorLogger));
                return;
            }
            default: {
                TeletypeActivity activity2 = (TeletypeActivity) first;
                // The JSON is serialized and then quoted, so {"a":1} reaches the page as the
                // string "{\"a\":1}".
                String m = CaseUtils.concat("window.teletypeSignal(", JSONObject.quote(((JSONObject) second).toString()), ")");
                String[] strArr2 = TeletypeActivity.REQUIRED_PERMISSIONS;
                activity2.runJs(m);
                return;
            }
        }
    }
}
