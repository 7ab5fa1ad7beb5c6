/*
 * Wraps an IBinder as a RemoteService; asBinder returns the binder it was built with.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public RemoteProxy(IBinder bnd) {
        this.binder = bnd;
    }
}
