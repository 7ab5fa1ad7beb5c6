/*
 * Shows an avatar page from app assets in a full-screen WebView and runs a timed speech animation
 * for one piece of text at a time. onCreate builds the WebView, attaches the "app" bridge and
 * stores the text from the "say" extra in pendingText. speak uses that text only once ready is
 * true, and posts an AvatarSpeakRunnable whose duration depends on the text length. The D-pad
 * centre or Enter key queues the default text again, and onDestroy cancels the coroutine scope and
 * releases the WebView.
 */
package com.example.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.ActivityCallback;
import unnamed.ActivityWebViewClient;
import unnamed.AvatarBridge;
import unnamed.AvatarSpeakRunnable;
import unnamed.ChromeClient;
import unnamed.ContextUtils;
import unnamed.DispatcherRegistry;
import unnamed.IoDispatcher;
import unnamed.JobFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.RangesUtils;
import unnamed.ScopeUtils;
import unnamed.StringUtils;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AvatarActivity extends Activity {

    private static final String TAG = "Avatar";
    private static final String ENTRY_URL =
            "https://appassets.androidplatform.net/assets/avatar-prototype/index.html";
    private static final String DEFAULT_TEXT = "Привет! Я говорю офлайн, без интернета.";
    private static final double CHARS_PER_SECOND = 13.0;
    private static final double MIN_SECONDS = 0.8;
    private static final double MAX_SECONDS = 30.0;

    public WebView webView;
    /**
     * Both fields are volatile so that a write made on one thread is seen by the others. speak
     * does nothing until ready is true, and a non-null pendingText is text still waiting to be
     * spoken.
     */
    public volatile boolean ready = false;
    public volatile String pendingText = null;
    public final CoroutineScope scope;
    public final Lazy player;

    public AvatarActivity() {
        Job job = JobFactory.create();
        CoroutineDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
        // The scope runs on the IO dispatcher under its own job, which onDestroy cancels.
        scope = ScopeUtils.newScope(ContextUtils.combine(job, IoDispatcher.INSTANCE));
        // player is built on first access, not when the activity is constructed.
        player = LazyKt.lazy(new ActivityCallback(this, (byte) 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView w = new WebView(this);
        w.setBackgroundColor(0xFF0B0F1A);
        WebSettings s = w.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        w.setWebViewClient(new ActivityWebViewClient(this, (byte) 0));
        w.setWebChromeClient(new ChromeClient((byte) 1));
        w.addJavascriptInterface(new AvatarBridge(this), "app");
        webView = w;
        setContentView(w);
        w.loadUrl(ENTRY_URL);

        Intent i = getIntent();
        String say = i != null ? i.getStringExtra("say") : null;
        // A missing or whitespace-only extra falls back to DEFAULT_TEXT, so pendingText is never
        // null once onCreate finishes.
        if (say == null || StringUtils.isBlank(say)) say = DEFAULT_TEXT;
        pendingText = say;
        Log.i(TAG, "текст для озвучки: " + pendingText);
    }

    public final void speak() {
        String text = pendingText;
        if (text == null || !ready) return;
        // The text is cleared before posting, so a second call does nothing until new text is
        // queued.
        pendingText = null;
        // Length divided by 13 characters per second, clamped to 0.8..30 seconds. For example, 39
        // characters give 3.0 s, 5 characters give 0.38 s raised to 0.8, and 500 characters give
        // 38.5 s cut to 30.
        double seconds = RangesUtils.clampDouble((double) text.length() / CHARS_PER_SECOND, MIN_SECONDS, MAX_SECONDS);
        Log.i(TAG, "псевдо-липсинк: " + text.length() + " симв. -> "
                + String.format("%.1f", seconds) + " с");
        WebView w = webView;
        // After onDestroy webView is null, so nothing is posted. post runs the runnable on the
        // WebView's UI thread.
        if (w != null) {
            w.post(new AvatarSpeakRunnable(this, seconds));
        }
    }

    @Override
    public final void onDestroy() {
        ScopeUtils.cancelScope(scope, null);
        WebView w = webView;
        if (w != null) w.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // If the page is not ready yet, the text stays queued until a later speak call.
                pendingText = DEFAULT_TEXT;
                speak();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
