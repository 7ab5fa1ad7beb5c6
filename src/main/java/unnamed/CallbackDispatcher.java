/*
 * Routes a StatusEvent according to kind. With kind 0, target is a MatrixClient that receives the
 * event directly. Any other kind treats target as a String key into CallbackRegistry.pending and
 * sends the event to every dispatcher queued under that key.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher {
    public final byte kind;
    public final Object target;

    public CallbackDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatch(Object param) {
        switch (this.kind) {
            case 0:
                if (param == null) {
                    // A null parameter is replaced by StatusEvent(-3), so onFontResult never
                    // receives null.
                    param = new StatusEvent(-3);
                }

                ((MatrixClient) this.target).onFontResult((StatusEvent) param);
                return;
            default:
                StatusEvent event = (StatusEvent) param;
                ArrayList<CallbackDispatcher> callbacks;
                Object lock = CallbackRegistry.lock;
                // Lookup and removal happen under one lock, so only one dispatch can claim a given
                // key's list. If no list is queued for the key, nothing is delivered.
                synchronized (lock) {
                    CallbackMap pending = CallbackRegistry.pending;
                    callbacks = (ArrayList<CallbackDispatcher>) pending.get((String) this.target);

                    if (callbacks == null) {
                        return;
                    }

                    pending.remove((String) this.target);
                }

                // The callbacks run after the lock is released, so a callback can register new
                // entries without blocking on this lock.
                for (int index = 0; index < callbacks.size(); ++index) {
                    CallbackDispatcher callback = (CallbackDispatcher) callbacks.get(index);
                    callback.dispatch(event);
                }
        }
    }
}
