/*
 * Binder interface for the advertising ID service: read the ID and set the ad tracking limit.
 */
package mobi.oneway.sdk.advertising;

import android.os.IInterface;
import android.os.RemoteException;

interface AdIdService extends IInterface {

    String getAdvertisingId() throws RemoteException;

    boolean setAdTrackingLimited(boolean limit) throws RemoteException;

}
