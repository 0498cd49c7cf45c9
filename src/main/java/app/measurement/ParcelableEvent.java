/*
 * Parcelable record of one measurement event: timestamp, raw bytes, name, parameter bundle, type,
 * duration and origin. writeToParcel lays the fields out as numbered entries inside one object
 * block that opens with beginObject and closes with endObject. CREATOR, an IndexedCreator built
 * with index 23, handles the reverse direction.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import creator.IndexedCreator;
import writer.ParcelWriter;

public final class ParcelableEvent extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new IndexedCreator(23);
    public final long timestampMs;
    public byte[] data;
    public final String name;
    public final Bundle params;
    public final int type;
    public final long durationMs;
    public String origin;

    public ParcelableEvent(long timestampMs, byte[] data, String name, Bundle params, int type, long duration, String origin) {
        this.timestampMs = timestampMs;
        this.data = data;
        this.name = name;
        this.params = params;
        this.type = type;
        this.durationMs = duration;
        this.origin = origin;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 7 follow constructor order, and the reader has to use the same ids, so
        // renumbering a field breaks parcels written earlier.
        int start = ParcelWriter.beginObject(20293, parcel);
        // Fixed-size fields get an explicit header with their field id and byte width before the
        // raw value: 8 for a long, 4 for an int.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.timestampMs);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeBundle(parcel, 4, this.params);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.durationMs);
        ParcelWriter.writeString(parcel, 7, this.origin);
        // Needs the position that beginObject returned, so the two calls must stay paired around
        // every field write.
        ParcelWriter.endObject(start, parcel);
    }
}
