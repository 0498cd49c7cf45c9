/*
 * Declares a one-call binder interface that delivers a result code and an optional Bundle,
 * identified by its DESCRIPTOR string.
 */
package result.receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void sendResult(int i, Bundle bundle) throws RemoteException;
}
