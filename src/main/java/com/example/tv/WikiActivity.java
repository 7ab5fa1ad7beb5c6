/*
 * Shows mobile Wikipedia in a full-screen WebView set up for a remote control, with a text zoom
 * kept in shared preferences and voice search. BACK moves through the WebView history. A confirm
 * key either clicks the focused page element or, when held for one second, runs longPressTask
 * through the handler. adjustTextZoom steps through AlisaSettings.zoomLevels, and onActivityResult
 * turns a speech recognizer reply into a search page.
 */
package com.example.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityWebViewClient;
import unnamed.AlisaSettings;
import unnamed.ChromeClient;
import unnamed.CollectionUtils;
import unnamed.JsSnippets;
import unnamed.ListUtils;
import unnamed.LongPressRunnable;
import unnamed.RangesUtils;
import unnamed.SettingsHelper;
import unnamed.StringUtils;
import kotlin.Pair;
import unnamed.WikiBridge;

/**
 * Встроенный просмотр Википедии с голосовым вводом поиска.
 *
 * Управление пультом:
 *  - OK/центр/Enter = нажатие на активный элемент
 *  - BACK = назад по истории WebView
 */
public final class WikiActivity extends Activity {

    private static final int    DEFAULT_ZOOM = 160;
    private static final String PREFS        = "alisa_settings";
    private static final String KEY_ZOOM     = "wiki_text_zoom";

    /**
     * Only results that carry this request code are treated as speech input in onActivityResult.
     */
    public final short speechRequestCode = 1001;

    public WebView webView;
    public int  textZoom    = DEFAULT_ZOOM;
    public final Handler handler = new Handler(android.os.Looper.getMainLooper());
    public final LongPressRunnable longPressTask = new LongPressRunnable(this, (byte) 0);
    /**
     * Reset to false at each new press and after each release. A release performs a click only
     * while this is still false.
     */
    public boolean pressHandled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List stations = AlisaSettings.radioStations;
        // The saved zoom is read before the WebView is built, so setTextZoom starts at the stored
        // value, or 160 when none is saved.
        textZoom = getSharedPreferences(PREFS, MODE_PRIVATE).getInt(KEY_ZOOM, DEFAULT_ZOOM);
        WebView w = new WebView(this);
        w.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings s = w.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setTextZoom(textZoom);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SettingsHelper.configure(s);
            }
        } catch (Throwable ignored) {}

        w.setBackgroundColor(0xFFFFFFFF);
        w.addJavascriptInterface(new WikiBridge(this), "tv");
        w.setWebViewClient(new ActivityWebViewClient(this, (byte) 1));
        w.setWebChromeClient(new ChromeClient((byte) 3));

        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        w.loadUrl("https://ru.m.wikipedia.org/wiki/%D0%97%D0%B0%D0%B3%D0%BB%D0%B0%D0%B2%D0%BD%D0%B0%D1%8F_%D1%81%D1%82%D1%80%D0%B0%D0%BD%D0%B8%D1%86%D0%B0");
        w.requestFocus();
        this.webView = w;
        setContentView(w);
    }

    @Override
    protected void onDestroy() {
        // Removing a pending long-press task stops it from running after the activity is gone.
        handler.removeCallbacks(longPressTask);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // BACK = НАЗАД ПО СТРАНИЦЕ WEBVIEW (История)
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) { webView.goBack(); return true; }
        }
        // КНОПКА ОК / ENTER: короткое нажатие — клик, удержание 1 с — longPressTask
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == 160) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Auto-repeat events are consumed without rescheduling, so the one-second timer
                // counts from the first press.
                if (event.getRepeatCount() == 0) {
                    pressHandled = false;
                    handler.removeCallbacks(longPressTask);
                    handler.postDelayed(longPressTask, 1000L); // 1 секунда
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                handler.removeCallbacks(longPressTask);
                // pressHandled stays false unless the long-press path sets it, so a release before
                // one second becomes a click. The page's tvClickOrToggle is used when it is
                // defined; otherwise the focused element is clicked.
                if (!pressHandled) {
                    // Обычный клик — нажатие на активный HTML элемент/ссылку
                    try {
                        webView.evaluateJavascript("window.tvClickOrToggle ? window.tvClickOrToggle() : (function(){var a=document.activeElement;if(a&&a.click)a.click();})()", null);
                    } catch (Throwable ignored) {}
                }
                pressHandled = false;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void adjustTextZoom(int delta) {
        List levels = AlisaSettings.zoomLevels;
        int index = -1;
        int position = 0;
        for (Object level : levels) {
            if (((Number) ((Pair) level).getFirst()).intValue() == textZoom) { index = position; break; }
            position += 1;
        }
        // A zoom that is not in the list starts from the first entry.
        if (index < 0) { index = 0; }
        // With five levels and the current zoom at index 4, a delta of +1 stays at 4, while an
        // unknown zoom with delta -1 stays at 0.
        int next = RangesUtils.clampInt(index + delta, 0, ListUtils.lastIndex(levels));
        textZoom = ((Number) ((Pair) levels.get(next)).getFirst()).intValue();
        // The new zoom is saved, applied to the WebView settings, and then passed to the page
        // through the zoom script.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(KEY_ZOOM, textZoom).apply();
        webView.getSettings().setTextZoom(textZoom);
        webView.evaluateJavascript(JsSnippets.zoomScript(null), null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == this.speechRequestCode && resultCode == RESULT_OK) {
                String query = null;
                if (data != null) {
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (results != null) {
                        query = (String) CollectionUtils.firstOrNull(results);
                    }
                }
                // The first recognition result is used, and a blank one is ignored. URLEncoder
                // turns "red fox" into "red+fox".
                if (query != null && !StringUtils.isBlank(query)) {
                    String url = "https://ru.wikipedia.org/w/index.php?search=" + URLEncoder.encode(query, "UTF-8");
                    webView.loadUrl(url);
                }
            }
        } catch (Throwable t) { throw rethrow(t); }
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
