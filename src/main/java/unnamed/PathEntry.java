package unnamed;

import androidx.webkit.WebViewAssetLoader;

// One path prefix and its handler, as given to androidx.webkit.WebViewAssetLoader.Builder.addPathHandler.
public final class PathEntry {
    public final String path;
    public final WebViewAssetLoader.PathHandler handler;

    public PathEntry(String path, WebViewAssetLoader.PathHandler handler) {
        this.path = path;
        this.handler = handler;
    }
}
