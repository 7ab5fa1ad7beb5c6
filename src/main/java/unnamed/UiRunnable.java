/*
 * A Runnable that pushes a connected status to TeletypeActivity's page. JSONObject.quote turns the
 * text into a quoted, escaped JavaScript string, so quotes or backslashes in host stay inside the
 * literal.
 */
package unnamed;

import com.example.tv.teletype.TeletypeActivity;

import org.json.JSONObject;

/** Kind 2: shows the teletype link's peer host as the page status. */
public final class UiRunnable implements Runnable {
    public final TeletypeActivity activity;
    public final String host;
    public final byte kind;

    public UiRunnable(TeletypeActivity activity, String host, byte kind) {
        this.activity = activity;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runJs("window.teletypeStatus(" + JSONObject.quote("Соединено с " + host) + ")");
    }
}
