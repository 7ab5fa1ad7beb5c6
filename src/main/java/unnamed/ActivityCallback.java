package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers of the app's activities by kind: 1 is AvatarActivity's player.
 */
public final class ActivityCallback implements Function0<Object> {
    public final Activity activity;
    public final byte kind;

    public ActivityCallback(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MediaPlayer();
    }
}
