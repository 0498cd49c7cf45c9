/*
 * Implements MeasurementServiceInterface over an IBinder by packing event lists into a Parcel
 * through inherited helpers.
 */
package app.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AppMeasurementServiceProxy extends com.google.android.gms.internal.measurement.w_2 implements MeasurementServiceInterface
{
    @Override
    public final void sendEventList(List events) throws RemoteException
    {
        Parcel parcel = v0();
        // writeTypedList needs Parcelable elements, and a null list is written as a length of -1.
        parcel.writeTypedList(events);
        j2(parcel);
    }

    public AppMeasurementServiceProxy(IBinder binder, String descriptor, int code)
    {
        super(binder, descriptor, code);
    }
}
