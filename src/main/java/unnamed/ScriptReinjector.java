package unnamed;

import android.webkit.WebView;

/**
 * Posted by TelegramWebViewClient.onPageFinished (kind 12): runs the theme and remote-control
 * script once more on the current page. doUpdateVisitedHistory runs the same script text without
 * queuing further reruns.
 */
public final class ScriptReinjector implements Runnable {
    public final WebView view;
    public final byte kind;

    public ScriptReinjector(WebView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        new TelegramWebViewClient().doUpdateVisitedHistory(view, view.getUrl(), false);
    }
}
