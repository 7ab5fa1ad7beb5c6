package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that answers every request through the asset loader; paths it has no handler for
 * go to the network as usual. Kind 1: TeletypeActivity.
 */
public final class AssetClient extends WebViewClient {
    public final AssetLoader loader;
    public final byte kind;

    public AssetClient(AssetLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return loader.shouldInterceptRequest(request.getUrl());
    }
}
