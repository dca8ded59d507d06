/*
 * Client side of the advertising ID binder protocol. Each method writes the interface token and
 * any argument into pooled Parcels, then calls transact on the remote binder with a fixed code.
 * readException rethrows any error the service reported, and then the result is read. Both Parcels
 * are recycled in finally, even when transact throws.
 */
package mobi.oneway.sdk.advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AdIdServiceProxy implements AdIdService {
    private final IBinder remote;

    AdIdServiceProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getAdvertisingId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String result;
        try {
            _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Code 1 must match case 1 in AdIdServiceStub.onTransact; flags 0 make this a two-way
            // call that waits for the reply.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return result;
    }

    @Override
    public boolean setAdTrackingLimited(boolean limit) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        boolean _result;
        try {
            _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // The boolean travels as an int, 1 or 0; any nonzero int in the reply is read as true.
            _data.writeInt(limit ? 1 : 0);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            _result = 0 != _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return _result;
    }
}
