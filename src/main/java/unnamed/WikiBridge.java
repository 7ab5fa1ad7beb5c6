package unnamed;

import android.webkit.JavascriptInterface;

import com.example.tv.WikiActivity;

/**
 * JavaScript interface "tv" of WikiActivity, called by the bar that ActivityWebViewClient adds to
 * each page. Calls come on the WebView's bridge thread and are handed to the UI thread.
 */
public final class WikiBridge {
    public final WikiActivity activity;

    public WikiBridge(WikiActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void voiceSearch() {
        activity.runOnUiThread(new LongPressRunnable(activity, (byte) 1));
    }

    @JavascriptInterface
    public void zoomIn() {
        activity.runOnUiThread(() -> activity.adjustTextZoom(1));
    }

    @JavascriptInterface
    public void zoomOut() {
        activity.runOnUiThread(() -> activity.adjustTextZoom(-1));
    }
}
