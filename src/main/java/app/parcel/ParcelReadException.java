/*
 * An unchecked exception whose message appends the parcel's current data position and total data
 * size to the given text. For example, "Bad read" at position 8 of 16 becomes "Bad read Parcel:
 * pos=8 size=16".
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String str, Parcel parcel) {
        super(buildMessage(str, parcel));
    }

    private static String buildMessage(String str, Parcel parcel) {
        int position = parcel.dataPosition();
        int size = parcel.dataSize();
        // The constants 13 and 6 are the lengths of the two literal labels, so the builder starts
        // at the exact final length.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 13 + String.valueOf(position).length() + 6 + String.valueOf(size).length());
        sb.append(str);
        sb.append(" Parcel: pos=");
        sb.append(position);
        sb.append(" size=");
        sb.append(size);
        return sb.toString();
    }
}
