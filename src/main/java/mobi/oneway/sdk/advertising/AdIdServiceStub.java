/*
 * Service side of the same protocol. onTransact checks the token, calls the abstract methods for
 * codes 1 and 2, and writes the no-exception header and then the result, the order in which
 * AdIdServiceProxy reads them. asInterface returns an object for a binder, choosing a direct or a
 * proxied path.
 */
package mobi.oneway.sdk.advertising;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdIdServiceStub extends Binder implements AdIdService {

    static AdIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // When the binder lives in this process and its local interface is an AdIdService, it
            // is called directly; otherwise calls go through AdIdServiceProxy. A null binder gives
            // null.
            return (iin != null && iin instanceof AdIdService) ? (AdIdService) iin : new AdIdServiceProxy(binder);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean _result;
        switch (code) {
            case 1:
                // enforceInterface throws a SecurityException if the caller wrote a different
                // interface token.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                String adId = this.getAdvertisingId();
                reply.writeNoException();
                reply.writeString(adId);
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                boolean limit = 0 != data.readInt();
                _result = this.setAdTrackingLimited(limit);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            default:
                // Other codes go to Binder's default handling, which returns false for codes it
                // does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
