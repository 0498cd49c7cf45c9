/*
 * Binder interface that delivers one EventParcel to a remote receiver and may throw
 * RemoteException.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventListener extends IInterface
{
    void sendEventData(final EventParcel event) throws RemoteException;
}
