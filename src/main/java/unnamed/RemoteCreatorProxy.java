/*
 * Client-side Binder proxy whose four methods each put an ObjectHandle, a name and further
 * arguments into a parcel. Each sends it with its own transaction code through transact and
 * unwraps the returned strong binder as a ResultHandle. The write order in each method must match
 * what the remote side reads for that code. Failures surface as the declared RemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCreatorProxy extends RemoteProxy {
    public final ResultHandle createFromContext(ObjectHandle objectHandle, String name, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.write(parcel, objectHandle);
        parcel.writeString(name);
        parcel.writeInt(version);
        Parcel reply = transact(2, parcel);
        // The binder is read before the reply is recycled, because a recycled parcel may be reused
        // from the pool.
        ResultHandle handle = ObjectHandle.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ResultHandle createWithExtras(ObjectHandle objectHandle, String name, int version, ObjectHandle extraHandle) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.write(parcel, objectHandle);
        parcel.writeString(name);
        parcel.writeInt(version);
        ParcelWriter.write(parcel, extraHandle);
        // Same layout as createFromContext plus a second handle, sent under its own code.
        Parcel reply = transact(8, parcel);
        ResultHandle handle = ObjectHandle.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ResultHandle createBasic(ObjectHandle objectHandle, String name, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.write(parcel, objectHandle);
        parcel.writeString(name);
        parcel.writeInt(version);
        Parcel reply = transact(4, parcel);
        ResultHandle handle = ObjectHandle.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ResultHandle createWithFlags(ObjectHandle objectHandle, String name, boolean flag, long value) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.write(parcel, objectHandle);
        parcel.writeString(name);
        // The boolean goes over the wire as the int 1 or 0.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        Parcel reply = transact(7, parcel);
        ResultHandle handle = ObjectHandle.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public RemoteCreatorProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
