package unnamed;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import android.app.Activity;

/**
 * WebChromeClient of the app's WebViews; kind picks the activity (0 TeletypeActivity, 1
 * AvatarActivity, 2 TelegramActivity, 3 WikiActivity). Page console messages go to the log under
 * that activity's tag.
 */
public final class ChromeClient extends WebChromeClient {
    public final byte kind;

    public ChromeClient(byte kind) {
        this.kind = kind;
    }

    // Kind 0: TeletypeActivity; its page's camera and microphone requests are granted.
    public ChromeClient(Activity activity) {
        this.kind = 0;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (kind == 0) request.grant(request.getResources());
        else super.onPermissionRequest(request);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        String tag = kind == 0 ? "Teletype" : kind == 1 ? "Avatar" : kind == 2 ? "TGJS" : "Wiki";
        Log.d(tag, message.message() + " @" + message.sourceId() + ":" + message.lineNumber());
        return true;
    }
}
