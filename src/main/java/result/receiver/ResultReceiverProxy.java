/*
 * The calling side of IResultReceiver. sendResult writes the interface token, the code, and a flag
 * of 1 followed by the Bundle or a flag of 0 without one. It then issues transaction 1 with flag 1
 * and no reply parcel on the remote binder. The parcel is recycled in finally even if transact
 * throws.
 */
package result.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements IResultReceiver {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeInt(resultCode);
            if (resultData != null) {
                obtain.writeInt(1);
                resultData.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
