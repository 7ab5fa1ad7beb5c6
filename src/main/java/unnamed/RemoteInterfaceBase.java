/*
 * Provides the shared Binder plumbing for proxy classes: createRequestParcel starts a request
 * parcel with the interface token, the caller writes the arguments, and transactVoid or
 * transactForReply sends it. Both transact helpers recycle the request parcel, so it must not be
 * used afterwards. Both also rethrow any exception that the remote side reported.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Базовый класс клиентов AIDL Binder-интерфейсов.
 */
public abstract class RemoteInterfaceBase implements IInterface {
    public final IBinder mRemote;
    public final String mDescriptor;

    public RemoteInterfaceBase(IBinder remote, String desc) {
        this.mRemote = remote;
        this.mDescriptor = desc;
    }

    public final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(mDescriptor);
        return obtain;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Вспомогательный метод для void-транзакций (без возвращаемого значения).
     */
    public final void transactVoid(int code, Parcel data) throws RemoteException {
        // The call is synchronous (flags 0), and both parcels are recycled whether or not the
        // transaction or readException throws.
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Вспомогательный метод для транзакций с возвращаемым значением.
     * Владение reply переходит вызывающей стороне; при RuntimeException или RemoteException reply освобождается.
     */
    public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            // readException throws if the remote side wrote an exception, before the caller reads
            // any results.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
