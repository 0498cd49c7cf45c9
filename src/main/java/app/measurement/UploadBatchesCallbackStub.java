/*
 * Binder callback stub that receives an UploadBatchList under transaction code 2, logs how many
 * batches it holds and publishes it through a shared AtomicReference. The owning MeasurementClient
 * is used only to reach its host's logger.
 */
package app.measurement;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.y_2;

public final class UploadBatchesCallbackStub extends x_2 implements RemoteEventListener {
    public final MeasurementClient owner;
    public final AtomicReference result;

    public UploadBatchesCallbackStub(MeasurementClient client, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.result = atomicReference;
        this.owner = client;
    }

    @Override 
    public final void sendEventData(UploadBatchList batchList) {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            // owner.host must be an AppHost, or the cast throws before the result is stored.
            Logger2 logger = ((AppHost) this.owner.host).logger;
            AppHost.checkInitialized(logger);
            logger.debugLog.logValue(batchList.batches.size(), "[sgtm] Got upload batches from service. count");
            // The result is set and waiters woken inside the same block, so a thread waiting on
            // this reference sees the batch list once it wakes.
            this.result.set(batchList);
            this.result.notifyAll();
            return;
        }
    }

    @Override 
    public final boolean i(int code, Parcel parcel, Parcel reply) {
        if (code != 2) {
            return false;
        }
        UploadBatchList batchList = (UploadBatchList) y_2.a(parcel, UploadBatchList.CREATOR);
        y_2.d(parcel);
        this.sendEventData(batchList);
        return true;
    }
}
