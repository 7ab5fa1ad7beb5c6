/*
 * Client-side Binder proxy. Each lookup method writes two e71 values, a string and an int into a
 * parcel from zza, sends it with zzB under a transaction code, and turns the reply's strong binder
 * into a qi0 through e71.a.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends ve2 {
    public final qi0 lookupFirst(
            e71 context,
            String name,
            int featureId,
            e71 keyCompressed)
            throws RemoteException {
        Parcel parcel = zza();
        // The write order must match the order in which the remote side reads the arguments.
        ok2.d(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(featureId);
        ok2.d(parcel, keyCompressed);
        // Transaction code 2 selects this call; lookupSecond uses 3 with the same argument layout.
        Parcel reply = zzB(2, parcel);
        qi0 result = e71.a(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }
    public final qi0 lookupSecond(e71 context, String name, int version, e71 newMap) throws RemoteException {
        Parcel parcel = zza();
        ok2.d(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(version);
        ok2.d(parcel, newMap);
        Parcel reply = zzB(3, parcel);
        qi0 result = e71.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public RemoteServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
