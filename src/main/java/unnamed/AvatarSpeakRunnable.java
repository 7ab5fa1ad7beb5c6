/*
 * Runnable that passes a stored intensity to the activity's web page by calling the page's
 * window.ghostSpeak function.
 */
package unnamed;

import android.webkit.WebView;

import com.example.tv.AvatarActivity;

public final class AvatarSpeakRunnable implements Runnable {
    public final AvatarActivity activity;
    public final double intensity;
    
    public AvatarSpeakRunnable(final AvatarActivity activity, final double intensity) {
        this.activity = activity;
        this.intensity = intensity;
    }
    
    @Override
    public final void run() {
        final WebView webView = this.activity.webView;
        if (webView != null) {
            final double intensity = this.intensity;
            // The && guard turns the script into a no-op on pages without ghostSpeak. A double
            // such as 0.5 is concatenated into the script as the literal 0.5.
            webView.evaluateJavascript("window.ghostSpeak && window.ghostSpeak(" + intensity + ')', null);
        }
    }
}
