/*
 * invoke passes each callback value to the inherited log method. The activity and kind go
 * unchanged to the ErrorLogger constructor.
 */
package unnamed;

import com.example.tv.teletype.TeletypeActivity;

/** TeletypeActivity.startDiscovery's callbacks (0 found, 1 error), called with invoke(). */
public final class DiscoveryCallback extends ErrorLogger {
    public DiscoveryCallback(TeletypeActivity activity, byte kind) {
        super(activity, kind);
    }

    public final void invoke(Object value) {
        log(value);
    }
}
