/*
 * Binder callback stub that takes a list of TimedTag objects from an incoming transaction and
 * hands it to any thread sharing its AtomicReference.
 */
package app.measurement;

import android.os.Parcel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.y_2;

public final class TriggerUrisCallbackStub extends x_2 implements MeasurementServiceInterface {
    public final AtomicReference result;

    public TriggerUrisCallbackStub(MeasurementClient client, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.result = atomicReference;
    }

    @Override
    public final void onTriggerUrisReceived(List list) {
        AtomicReference atomicReference = this.result;
        // Setting and notifying while holding the reference's monitor lets a thread waiting on
        // that same object wake and find the list already stored.
        synchronized (atomicReference) {
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }

    @Override
    public final boolean i(int code, Parcel parcel, Parcel reply) {
        // Only transaction code 2 is handled; any other code is refused with false and nothing is
        // read.
        if (code != 2) {
            return false;
        }
        List<TimedTag> creatorList = parcel.createTypedArrayList(TimedTag.CREATOR);
        y_2.d(parcel);
        onTriggerUrisReceived((List<TimedTag>) creatorList);
        return true;
    }
}
