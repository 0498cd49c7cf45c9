/*
 * The receiving side of IResultReceiver. It wraps a ResultReceiver and attaches itself under
 * DESCRIPTOR. onTransact checks the interface token for codes 1 through 16777215 and answers code
 * 1598968902 by writing DESCRIPTOR to the reply. For code 1 it reads the result code and, when the
 * flag int is nonzero, a Bundle, matching ResultReceiverProxy's layout, then hands both to the
 * receiver's onReceiveResult. Other codes go to Binder's default handling.
 */
package result.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int DEFAULT_FLAGS = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver r) {
        this.receiver = r;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        } else if (code == 1) {
            int resultCode = data.readInt();
            Parcelable.Creator creator = Bundle.CREATOR;
            sendResult(resultCode, data.readInt() != 0 ? (Bundle) creator.createFromParcel(data) : null);
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public final void sendResult(int resultCode, Bundle resultData) {
        ResultReceiver resultReceiver = this.receiver;
        resultReceiver.onReceiveResult(resultCode, resultData);
    }
}
