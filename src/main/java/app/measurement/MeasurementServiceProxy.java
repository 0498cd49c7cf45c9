/*
 * Client-side Binder proxy for the service named by the IMeasurementService descriptor. Each
 * method fills a Parcel from v0() with its arguments in a fixed order. It then either passes it
 * with a transaction code to b2 and returns nothing, or passes it to l and reads the answer from
 * the returned Parcel before recycling it. The remote side reads arguments by position, so write
 * order and codes must stay in step with it; UploadBatchesCallbackStub and TriggerUrisCallbackStub
 * implement the callback types that queryEvents and performWithCallback send.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y_2;

public final class MeasurementServiceProxy extends w_2 implements AppMeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
    }

    @Override 
    public final void recordEventTime(long time, String first, String second, String third) {
        Parcel parcel = v0();
        parcel.writeLong(time);
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        b2(10, parcel);
    }

    @Override 
    public final void resetMeasurementData(SessionRecord sessionRecord) {
        // Codes 6, 4, 25, 26, 27, 18 and 20 each send only a SessionRecord and differ solely in
        // the transaction code, so swapping two codes would silently call the wrong operation.
        Parcel parcel = v0();
        y_2.b(parcel, sessionRecord);
        b2(6, parcel);
    }

    @Override 
    public final List<EventParcel> getConditionalUserPropertiesFiltered(String first, String second, String third) {
        Parcel parcel = this.v0();
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel = this.l(17, parcel);
        // createTypedArrayList rebuilds each element with EventParcel.CREATOR; it returns null
        // instead of a list when a null list was written.
        ArrayList<EventParcel> arrayList = parcel.createTypedArrayList(EventParcel.CREATOR);
        parcel.recycle();
        return arrayList;
    }

    @Override 
    public final void setDefaultEventParameters(Bundle bundle, SessionRecord sessionRecord) {
        Parcel parcel = v0();
        y_2.b(parcel, bundle);
        y_2.b(parcel, sessionRecord);
        b2(19, parcel);
    }

    @Override 
    public final void logRawEvent(RawEvent rawEvent, SessionRecord sessionRecord) {
        Parcel parcel = v0();
        y_2.b(parcel, rawEvent);
        y_2.b(parcel, sessionRecord);
        b2(1, parcel);
    }

    @Override 
    public final List<UserAttribute> getUserProperties(String first, String second, String third, boolean flag) {
        Parcel parcel = this.v0();
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        ClassLoader classLoader = y_2.a;
        // The boolean travels as an int, 1 for true and 0 for false, after the string slots and
        // before the call under code 15.
        parcel.writeInt(flag ? 1 : 0);
        parcel = this.l(15, parcel);
        ArrayList<UserAttribute> arrayList = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return arrayList;
    }

    @Override 
    public final void fetchConfiguration(SessionRecord sessionRecord) {
        Parcel parcel = v0();
        y_2.b(parcel, sessionRecord);
        b2(4, parcel);
    }

    @Override 
    public final List<UserAttribute> fetchUserProperties(String first, String second, boolean flag, SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        parcel.writeString(first);
        parcel.writeString(second);
        ClassLoader classLoader = y_2.a;
        // Here the flag sits between the two strings and the SessionRecord, whereas
        // getUserProperties writes it last.
        parcel.writeInt(flag ? 1 : 0);
        y_2.b(parcel, sessionRecord);
        parcel = this.l(14, parcel);
        ArrayList<UserAttribute> arrayList = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return arrayList;
    }

    @Override 
    public final List<EventParcel> getConditionalUserProperties(String first, String second, SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        parcel.writeString(first);
        parcel.writeString(second);
        y_2.b(parcel, sessionRecord);
        parcel = this.l(16, parcel);
        ArrayList<EventParcel> arrayList = parcel.createTypedArrayList(EventParcel.CREATOR);
        parcel.recycle();
        return arrayList;
    }

    @Override 
    public final void setUserProperty(UserAttribute userAttribute, SessionRecord sessionRecord) {
        Parcel parcel = v0();
        y_2.b(parcel, userAttribute);
        y_2.b(parcel, sessionRecord);
        b2(2, parcel);
    }

    @Override 
    public final void uploadPendingData(SessionRecord sessionRecord) {
        Parcel parcel = v0();
        y_2.b(parcel, sessionRecord);
        b2(25, parcel);
    }

    @Override 
    public final void queryEvents(SessionRecord sessionRecord, EventParams eventParams, RemoteEventListener remoteEventListener) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        y_2.b(parcel, eventParams);
        // The listener goes through y_2.c rather than y_2.b, like the callback in
        // performWithCallback; an UploadBatchesCallbackStub fits here, and its code-2 handler
        // stores an UploadBatchList in its AtomicReference.
        y_2.c(parcel, remoteEventListener);
        this.b2(29, parcel);
    }

    @Override 
    public final void performWithCallback(SessionRecord sessionRecord, Bundle bundle, MeasurementServiceInterface measurementServiceInterface) {
        Parcel parcel = v0();
        y_2.b(parcel, sessionRecord);
        y_2.b(parcel, bundle);
        // A TriggerUrisCallbackStub implements this interface and fits here; nothing is read back
        // from this call, so any result has to come through the callback.
        y_2.c(parcel, measurementServiceInterface);
        b2(31, parcel);
    }

    @Override 
    public final AppInstanceInfo getAppInstance(SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        parcel = this.l(21, parcel);
        // The reply is turned back into an AppInstanceInfo through its CREATOR before the Parcel
        // is recycled.
        AppInstanceInfo appInstanceInfo = (AppInstanceInfo) y_2.a(parcel, AppInstanceInfo.CREATOR);
        parcel.recycle();
        return appInstanceInfo;
    }

    @Override 
    public final void disableDataCollection(SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        this.b2(26, parcel);
    }

    @Override 
    public final byte[] getRawEventData(String name, RawEvent rawEvent) {
        Parcel parcel = this.v0();
        // The RawEvent is written before the name, the reverse of the parameter order; the reply
        // is read as a single byte array.
        y_2.b(parcel, rawEvent);
        parcel.writeString(name);
        parcel = this.l(0x9, parcel);
        byte[] byArray = parcel.createByteArray();
        parcel.recycle();
        return byArray;
    }

    @Override 
    public final void resetAnalyticsData(SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        this.b2(27, parcel);
    }

    @Override 
    public final void setConditionalUserProperty(EventParcel eventParcel, SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, eventParcel);
        y_2.b(parcel, sessionRecord);
        this.b2(12, parcel);
    }

    @Override 
    public final String getAppInstanceId(SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        // Code 0xB is transaction 11; the reply holds one string, which may be null.
        parcel = this.l(0xB, parcel);
        String appInstanceId = parcel.readString();
        parcel.recycle();
        return appInstanceId;
    }

    @Override 
    public final void onAppForeground(SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        this.b2(18, parcel);
    }

    @Override 
    public final void startSession(SessionRecord sessionRecord) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        this.b2(20, parcel);
    }

    @Override 
    public final void registerEventListener(SessionRecord sessionRecord, EventListener eventListener) {
        Parcel parcel = this.v0();
        y_2.b(parcel, sessionRecord);
        y_2.b(parcel, eventListener);
        this.b2(30, parcel);
    }
}
