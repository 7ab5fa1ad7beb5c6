/*
 * Runs one of TeletypeActivity's connection steps, chosen by kind, either as a Runnable or as a
 * Kotlin function. Kind 1 uses the activity's mode to choose between starting the TV's listening
 * thread and the phone's discovery. Kind 2 starts discovery, kind 3 closes the activity, and any
 * other kind waits for a connection through signaling.listen.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.example.tv.teletype.TeletypeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * TeletypeActivity's tasks by kind: 1 page ready, 2 connect, 3 close (on the UI thread), 17 the
 * TV's "teletype-server" thread.
 */
public final class ActivityTask implements Runnable, Function0<Unit> {
    public final TeletypeActivity activity;
    public final byte kind;

    public ActivityTask(TeletypeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The TV listens and advertises itself; the phone searches once it may.
                if (activity.mode.equals("tv")) {
                    // A non-null server socket means the listener is already up, so a repeated
                    // page-ready call starts no second thread.
                    if (activity.signaling.serverSocket == null) {
                        activity.runJs("window.teletypeStatus('Ожидание телефона…')");
                        ThreadUtils.start("teletype-server", activity.activityTask);
                    }
                    return;
                }
                // Discovery waits until every required permission is granted; one missing
                // permission ends the step with nothing started.
                for (String p : TeletypeActivity.REQUIRED_PERMISSIONS) {
                    if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return;
                }
                if (!activity.signaling.connected.get()) activity.startDiscovery();
                return;
            case 2:
                activity.startDiscovery();
                return;
            case 3:
                activity.finish();
                return;
            default:
                activity.signaling.listen(activity.discovery, activity.holder);
        }
    }

    @Override
    public final Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
