/*
 * asBinder hands back the exact binder given to the constructor, and no transaction is made
 * through it here.
 */
package app.sets;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a remote IBinder as an IInterface.
 */
public final class BinderWrapper implements IInterface {
    public BinderWrapper(IBinder remoteBinder) {
        binder = remoteBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final IBinder binder;

}
