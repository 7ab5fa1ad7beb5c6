/*
 * When its creation callback fires, passes the created Activity to Tracker.track, ignoring the
 * Bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityTracker extends ActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int version = Versions.current;
        Tracker.track(activity);
    }
}
