package unnamed;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.tv.AvatarActivity;

/**
 * JavaScript interface "app" of the avatar page. The page calls ready() once it has loaded; the
 * queued phrase is then spoken.
 */
public final class AvatarBridge {
    public final AvatarActivity activity;

    public AvatarBridge(AvatarActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void ready() {
        Log.i("Avatar", "страница готова");
        activity.ready = true;
        activity.speak();
    }
}
