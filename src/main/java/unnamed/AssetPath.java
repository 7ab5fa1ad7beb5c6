package unnamed;

import androidx.webkit.WebViewAssetLoader;

// One path prefix and its handler, as given to androidx.webkit.WebViewAssetLoader.Builder.addPathHandler.
public final class AssetPath {
    public final String path;
    public final WebViewAssetLoader.PathHandler handler;

    public AssetPath(String path, WebViewAssetLoader.PathHandler handler) {
        this.path = path;
        this.handler = handler;
    }
}
