package unnamed;

import android.webkit.JavascriptInterface;

import com.example.tv.TelegramActivity;

/**
 * JavaScript interface "tg" of TelegramActivity: used by the injected remote-control script
 * (openChat) and by the error page's buttons (reload, close). Work is handed to the UI thread.
 */
public final class TelegramBridge {
    public final TelegramActivity activity;

    public TelegramBridge(TelegramActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openChat(String hash) {
        activity.runOnUiThread(new TaskRunnable(hash, activity, (byte) 3));
    }

    @JavascriptInterface
    public void reload() {
        activity.runOnUiThread(() -> activity.webView.loadUrl("https://web.telegram.org/k/"));
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }
}
