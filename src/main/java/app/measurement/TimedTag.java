/*
 * Immutable parcelable record of a tag string, a time in milliseconds and an integer code, written
 * to a Parcel as numbered fields.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import creator.MultiParcelableCreator;
import parcel.BaseParcelable;
import util.ParcelWriter;

public final class TimedTag extends BaseParcelable {
    public static final Parcelable.Creator<TimedTag> CREATOR = new MultiParcelableCreator(22);

    public final int code;

    public final String tag;

    public final long timeMillis;

    public TimedTag(int i2, long j2, String str) {
        this.tag = str;
        this.timeMillis = j2;
        this.code = i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        // Fields 1 to 3 are written in the order tag, time, code, which differs from the
        // constructor's argument order. Each header's third argument matches the byte width of the
        // value written next: 8 for the long and 4 for the int.
        int headerPosition = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.tag);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timeMillis);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.code);
        ParcelWriter.endObject(headerPosition, parcel);
    }
}
