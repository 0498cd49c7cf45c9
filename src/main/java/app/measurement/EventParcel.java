/*
 * Parcelable record of a user attribute together with its name, origin, creation time, active
 * flag, trigger event name, three RawEvents, a trigger timeout and a time to live. writeToParcel
 * flattens every field under its own numbered id between a begin and an end marker, and CREATOR is
 * the Parcelable.Creator the platform uses to read instances back. The copy constructor gives a
 * second object with the same field values.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.parcel.creator.IndexedCreator;
import app.parcel.writer.ParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

public final class EventParcel
extends BaseParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new IndexedCreator(18);
    public String name;
    public String origin;
    public final RawEvent timedOutEvent;
    public final long triggerTimeout;
    public String triggerEventName;
    public UserAttribute value;
    public RawEvent expiredEvent;
    public long timeToLive;
    public final RawEvent triggerEvent;
    public long creationTime;
    public boolean active;

    public EventParcel(String name, String origin, UserAttribute userAttribute, long creationTime, boolean active, String triggerEventName, RawEvent triggerEvent, long timeToLive, RawEvent expiredEvent, long triggerTimeout, RawEvent timedOutEvent) {
        this.name = name;
        this.origin = origin;
        this.value = userAttribute;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerPosition marks where the object's header begins; endObject takes it once the last
        // field is written.
        int headerPosition = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeString(parcel, 3, this.origin);
        ParcelWriter.writeParcelable(parcel, 4, this.value, flags);
        long l = this.creationTime;
        // Each long gets a field header with size 8 before its raw value is written.
        ParcelWriter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(l);
        // The long l is reused for the flag: active becomes 1, inactive 0, written as a 4-byte int
        // under id 6.
        l = this.active ? 1 : 0;
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt((int)l);
        ParcelWriter.writeString(parcel, 7, this.triggerEventName);
        ParcelWriter.writeParcelable(parcel, 8, this.triggerEvent, flags);
        l = this.timeToLive;
        ParcelWriter.writeFieldHeader(parcel, 9, 8);
        parcel.writeLong(l);
        ParcelWriter.writeParcelable(parcel, 10, this.expiredEvent, flags);
        l = this.triggerTimeout;
        ParcelWriter.writeFieldHeader(parcel, 11, 8);
        parcel.writeLong(l);
        ParcelWriter.writeParcelable(parcel, 12, this.timedOutEvent, flags);
        ParcelWriter.endObject(headerPosition, parcel);
    }

    /**
     * The copy shares references with the source, so the UserAttribute and RawEvent objects are
     * the same instances. A null source is rejected by checkNotNull.
     */
    public EventParcel(EventParcel eventParcel) {
        Preconditions.checkNotNull(eventParcel);
        this.name = eventParcel.name;
        this.origin = eventParcel.origin;
        this.value = eventParcel.value;
        this.creationTime = eventParcel.creationTime;
        this.active = eventParcel.active;
        this.triggerEventName = eventParcel.triggerEventName;
        this.triggerEvent = eventParcel.triggerEvent;
        this.timeToLive = eventParcel.timeToLive;
        this.expiredEvent = eventParcel.expiredEvent;
        this.triggerTimeout = eventParcel.triggerTimeout;
        this.timedOutEvent = eventParcel.timedOutEvent;
    }
}
