/*
 * Opens a web messaging client in a full-screen WebView with cookies, DOM storage and a fixed
 * Windows desktop Chrome user-agent string, and exposes a "tg" JavaScript bridge. BACK steps back
 * through the WebView history before falling back to normal handling. Cookies are flushed on pause
 * and on destroy so they are written to persistent storage.
 */
package com.example.tv;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.ChromeClient;
import unnamed.SettingsHelper;
import unnamed.TelegramBridge;
import unnamed.TelegramWebViewClient;

public final class TelegramActivity extends Activity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Включаем хранение cookies.
        android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
        cm.setAcceptCookie(true);

        WebView w = new WebView(this);
        // Third-party cookies are enabled per WebView, so this call needs the instance just
        // created.
        cm.setAcceptThirdPartyCookies(w, true);
        w.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings s = w.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setUserAgentString(
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Chrome/120.0 Safari/537.36"
        );

        // Доп. настройки для API 29+ (ошибки не критичны)
        try {
            // The extra settings apply only from API 29, and any error they raise is ignored so
            // the page still loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SettingsHelper.configure(s);
            }
        } catch (Throwable ignored) {}

        w.setBackgroundColor(0xFFFFFFFF);
        w.addJavascriptInterface(new TelegramBridge(this), "tg");
        w.setWebChromeClient(new ChromeClient((byte) 2));
        w.setWebViewClient(new TelegramWebViewClient());

        // Сразу открываем веб-Telegram!
        w.loadUrl("https://web.telegram.org/k/");

        w.requestFocus();
        webView = w;
        setContentView(w);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // КНОПКА НАЗАД = BACK IN WEBVIEW (История страниц)
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With no history left, the event goes to the default handler, which finishes the
            // activity.
            if (webView.canGoBack()) { webView.goBack(); return true; }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try { android.webkit.CookieManager.getInstance().flush(); } catch (Throwable ignored) {}
    }

    @Override
    public final void onDestroy() {
        // Cookies are flushed before the WebView is destroyed. A failure in either step is
        // swallowed so that super.onDestroy still runs.
        try { android.webkit.CookieManager.getInstance().flush(); } catch (Throwable ignored) {}
        try {
            webView.destroy();
        } catch (Throwable ignored) {}
        super.onDestroy();
    }
}
