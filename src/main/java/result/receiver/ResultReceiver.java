/*
 * A Parcelable result sink. send forwards a code and an optional Bundle through the binder, drops
 * them when no binder is set, and swallows RemoteException. Writing to a parcel creates a local
 * ResultReceiverStub on first use, under the object's lock so only one is made, and writes its
 * binder. A receiving process can then call back into onReceiveResult, which subclasses override.
 */
package result.receiver;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import parcelables.ParcelCreator;

public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new ParcelCreator(23);
    public IResultReceiver binder;

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void send(int resultCode, Bundle resultData) {
        IResultReceiver iResultReceiver = this.binder;
        if (iResultReceiver != null) {
            try {
                iResultReceiver.sendResult(resultCode, resultData);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new ResultReceiverStub(this);
            }
            out.writeStrongBinder(this.binder.asBinder());
        }
    }
}
