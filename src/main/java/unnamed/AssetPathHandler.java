/*
 * Answers WebView paths with files from the app's assets through AndroidX's AssetsPathHandler, for
 * use as an AssetPath handler.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebResourceResponse;
import androidx.webkit.WebViewAssetLoader;

// Hands on to androidx.webkit.WebViewAssetLoader.AssetsPathHandler.
public final class AssetPathHandler implements WebViewAssetLoader.PathHandler {
    private final WebViewAssetLoader.AssetsPathHandler handler;

    public AssetPathHandler(Context context) {
        handler = new WebViewAssetLoader.AssetsPathHandler(context);
    }

    @Override
    public WebResourceResponse handle(String path) {
        // The path is what follows the prefix this handler was registered under.
        return handler.handle(path);
    }
}
