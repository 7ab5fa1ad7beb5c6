package androidx.webkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A small working replacement for androidx.webkit.WebViewAssetLoader (androidx.webkit is not on
 * Maven Central): the public API the app uses, with the library's matching rules. Requests to
 * https://appassets.androidplatform.net/PREFIX/... go to the handler registered for PREFIX.
 */
public final class WebViewAssetLoader {
    public static final String DEFAULT_DOMAIN = "appassets.androidplatform.net";

    /** Produces the response for a path below a handler's prefix, or null if it has none. */
    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    /** Serves files from the app's assets folder. */
    public static final class AssetsPathHandler implements PathHandler {
        private final Context context;

        public AssetsPathHandler(Context context) {
            this.context = context;
        }

        @Override
        public WebResourceResponse handle(String path) {
            try {
                // The asset is opened as a plain stream, so an .svgz file is served still
                // gzip-compressed, whereas the library's handler unzips .svgz assets before
                // serving them.
                InputStream is = context.getAssets().open(path);
                return new WebResourceResponse(guessMimeType(path), null, is);
            } catch (IOException e) {
                // As the library does: an empty response, so WebView does not fall back to the network.
                return new WebResourceResponse(null, null, null);
            }
        }
    }

    public static final class Builder {
        private boolean httpAllowed;
        private String domain = DEFAULT_DOMAIN;
        private final List<String> paths = new ArrayList<>();
        private final List<PathHandler> handlers = new ArrayList<>();

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setHttpAllowed(boolean httpAllowed) {
            this.httpAllowed = httpAllowed;
            return this;
        }

        public Builder addPathHandler(String path, PathHandler handler) {
            if (path.isEmpty() || path.charAt(0) != '/') {
                throw new IllegalArgumentException("Path should start with a slash '/'.");
            }
            if (!path.endsWith("/")) {
                throw new IllegalArgumentException("Path should end with a slash '/'");
            }
            paths.add(path);
            handlers.add(handler);
            return this;
        }

        public WebViewAssetLoader build() {
            return new WebViewAssetLoader(domain, httpAllowed, paths, handlers);
        }
    }

    private final String domain;
    private final boolean httpAllowed;
    private final List<String> paths;
    private final List<PathHandler> handlers;

    WebViewAssetLoader(String domain, boolean httpAllowed, List<String> paths, List<PathHandler> handlers) {
        this.domain = domain;
        this.httpAllowed = httpAllowed;
        this.paths = new ArrayList<>(paths);
        this.handlers = new ArrayList<>(handlers);
    }

    /** The response for url from the first matching handler that answers, or null. */
    public WebResourceResponse shouldInterceptRequest(Uri url) {
        String scheme = url.getScheme();
        boolean schemeOk = "https".equals(scheme) || (httpAllowed && "http".equals(scheme));
        if (!schemeOk || !domain.equals(url.getAuthority())) {
            return null;
        }
        String urlPath = url.getPath();
        if (urlPath == null) {
            return null;
        }
        for (int i = 0; i < paths.size(); i++) {
            String prefix = paths.get(i);
            if (urlPath.startsWith(prefix)) {
                WebResourceResponse response = handlers.get(i).handle(urlPath.replaceFirst(prefix, ""));
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    static String guessMimeType(String path) {
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith(".js") || lower.endsWith(".mjs")) return "text/javascript";
        if (lower.endsWith(".css")) return "text/css";
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".svg")) return "image/svg+xml";
        if (lower.endsWith(".wasm")) return "application/wasm";
        if (lower.endsWith(".glb")) return "model/gltf-binary";
        if (lower.endsWith(".gltf")) return "model/gltf+json";
        String guessed = URLConnection.guessContentTypeFromName(path);
        return guessed != null ? guessed : "text/plain";
    }
}
