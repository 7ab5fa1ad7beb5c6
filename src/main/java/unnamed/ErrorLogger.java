package unnamed;

import com.example.tv.teletype.TeletypeActivity;

import org.json.JSONObject;

/**
 * TeletypeActivity's discovery and link callbacks, chosen by kind: 0 connects to a resolved Peer,
 * 1 (discovery error) and 2 (client connection error) show the text as the page status.
 */
public class ErrorLogger {
    public final TeletypeActivity activity;
    public final byte kind;

    public ErrorLogger(TeletypeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void log(Object value) {
        if (kind == 0) {
            activity.discovery.stopDiscovery();
            activity.runOnUiThread(new TaskRunnable(activity, value, (byte) 4));
            return;
        }
        String status = "window.teletypeStatus(" + JSONObject.quote(String.valueOf(value)) + ")";
        activity.runOnUiThread(() -> activity.runJs(status));
    }
}
