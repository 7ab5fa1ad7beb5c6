/*
 * Supplies a per-thread value chosen by kind. Kind 0 builds a frame clock on the calling thread's
 * Looper, kind 1 a fresh Random, and any other kind a boxed 0L. Each thread computes its value
 * once, on its first get.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;

public final class ThreadLocalProvider extends ThreadLocal {
    public final byte kind;

    public ThreadLocalProvider(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0: {
                Object PLACEHOLDER = ChoreographerHolder.PLACEHOLDER;
                // Choreographer.getInstance only works on a Looper thread, so a thread without one
                // reports the error and gets null.
                Looper myLooper = Looper.myLooper();
                if (myLooper != null) {
                    Choreographer instance = Choreographer.getInstance();
                    ChoreographerHolder holder = new ChoreographerHolder(
                            instance,
                            Handler.createAsync(myLooper)
                    );
                    return FrameClock.create(holder, holder.clock);
                }
                CoroutineErrors.report("no Looper on this thread");
                return null;
            }
            case 1:
                return new Random();
            default:
                return 0L;
        }
    }
}
