/*
 * Builds one WebViewAssetLoader from prefix–handler pairs, then asks it to answer each WebView
 * request, as AssetClient does.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import androidx.webkit.WebViewAssetLoader;
import java.util.List;

// Hands on to androidx.webkit.WebViewAssetLoader, built with one path handler per entry.
public final class AssetLoader {
    public final WebViewAssetLoader loader;

    public AssetLoader(List<AssetPath> entries) {
        WebViewAssetLoader.Builder builder = new WebViewAssetLoader.Builder();
        for (AssetPath entry : entries) {
            // Each entry's handler is registered under its own prefix.
            builder.addPathHandler(entry.path, entry.handler);
        }
        loader = builder.build();
    }

    public WebResourceResponse shouldInterceptRequest(Uri url) {
        // Null when no prefix matches, so the WebView loads the URL itself.
        return loader.shouldInterceptRequest(url);
    }
}
