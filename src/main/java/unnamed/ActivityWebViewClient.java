/*
 * Adjusts one WebView's loading by kind. Kind 0 answers requests through the asset loader built in
 * the constructor. Kind 1 leaves loading to WebView and, when each page finishes, injects a style
 * and a fixed button bar through JavaScript, inverting the colours when the wiki dark setting is
 * on. Any other kind gets WebViewClient's default behaviour.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * WebViewClient of AvatarActivity (kind 0) and WikiActivity (kind 1). Kind 0 serves
 * https://appassets.androidplatform.net/assets/… from the app's assets through the asset loader.
 * Kind 1 adds the remote-control bar (voice search, text size) to each Wikipedia page and, when
 * wiki_dark is set, a dark look.
 */
public final class ActivityWebViewClient extends WebViewClient {
    public final Activity activity;
    public final byte kind;
    public final AssetLoader assetLoader;

    public ActivityWebViewClient(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
        ArrayList<AssetPath> paths = new ArrayList<>();
        // There is one mapping: URL paths under /assets/ go to AssetPathHandler. The loader is
        // built for every kind but consulted only for kind 0.
        paths.add(new AssetPath("/assets/", new AssetPathHandler(activity)));
        this.assetLoader = new AssetLoader(paths);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (kind == 0) {
            return assetLoader.shouldInterceptRequest(request.getUrl());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind != 1) return;
        // The second invert plus hue-rotate on images and video undoes the page-wide one, so
        // pictures keep their real colours.
        String dark = AlisaSettings.isWikiDark(activity)
                ? "html{filter:invert(1) hue-rotate(180deg)}img,video{filter:invert(1) hue-rotate(180deg)}"
                : "";
        // The tv-bar check stops a page that finishes loading more than once from getting a second
        // bar. The style is appended to head, or to the root element when the page has none.
        view.evaluateJavascript("(function(){\n"
                + "  if(document.getElementById('tv-bar')) return;\n"
                + "  var st = document.createElement('style');\n"
                + "  st.textContent = '" + dark + "#tv-bar{position:fixed;right:8px;bottom:8px;z-index:99999}'\n"
                + "    + '#tv-bar button{font-size:22px;margin:4px;padding:8px 16px}'\n"
                + "    + '#tv-bar button:focus{outline:4px solid #f59e0b}';\n"
                + "  (document.head || document.documentElement).appendChild(st);\n"
                + "  var bar = document.createElement('div');\n"
                + "  bar.id = 'tv-bar';\n"
                + "  bar.innerHTML = '<button onclick=\"tv.voiceSearch()\">Поиск голосом</button>'\n"
                + "    + '<button onclick=\"tv.zoomOut()\">A-</button>'\n"
                + "    + '<button onclick=\"tv.zoomIn()\">A+</button>';\n"
                + "  document.body.appendChild(bar);\n"
                + "})();", null);
    }
}
