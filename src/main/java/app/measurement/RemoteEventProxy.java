/*
 * Binder-side proxy for RemoteEventListener. sendEventData writes the event into the Parcel
 * obtained from the superclass and passes that Parcel back to the superclass. The constructor
 * forwards its arguments unchanged.
 */
package app.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y_2;

public final class RemoteEventProxy extends w_2 implements RemoteEventListener
{
    public RemoteEventProxy(final IBinder binder, final String s, final int n) {
        super(binder, s, n);
    }

    @Override
    public final void sendEventData(final EventParcel event) throws RemoteException {
        final Parcel parcel = this.v0();
        y_2.b(parcel, event);
        this.j2(parcel);
    }
}
