/*
 * Logs a one-argument formatted debug message under a TransportRuntime.-prefixed tag.
 */
package unnamed;

import android.util.Log;

public abstract class TransportLogger {

    public static void logDebug(String tag, String s, Object p1) {
        Log.d("TransportRuntime.".concat(tag), String.format(s, p1));
    }
}
