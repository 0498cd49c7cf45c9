/*
 * Reads and writes versioned data as a run of field frames in an Android Parcel, each frame
 * starting with an int size followed by an int field id. writeField writes a zero size and
 * back-patches it when the next field starts, and seekToField walks frame headers forward from
 * position until endPosition. createSubParcel opens a nested view at the parcel's current data
 * position, sharing the three caches and extending the prefix by two spaces.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.util.StringAndLocaleUtils;

import collection.CacheMap;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final int endPosition;
    public int lastWrittenField;
    public int nextFieldId;
    public final Parcel parcel;
    public int position;
    public final String prefix;
    /**
     * Maps each field id to the offset of its header; writing the same id twice overwrites the
     * earlier offset.
     */
    public final SparseIntArray positionMap;
    public final int startPosition;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // When nothing has been read yet, position still equals startPosition, so the child is
        // bounded by the parent's endPosition instead.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        return new ParcelVersionedParcel(parcel, dataPosition, i, StringAndLocaleUtils.join(new StringBuilder(), this.prefix, "  "), readCache, writeCache, sizeCache);
    }

    @Override
    public final boolean seekToField(int fieldId) {
        while (true) {
            int pos = this.position;
            int end = this.endPosition;
            // Once past the end, the answer depends only on the id from the last header read.
            if (pos >= end) {
                return this.nextFieldId == fieldId;
            } else if (this.nextFieldId == fieldId) {
                return true;
            } else if (String.valueOf(this.nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            } else {
                this.parcel.setDataPosition(pos);
                int readInt = this.parcel.readInt();
                this.nextFieldId = this.parcel.readInt();
                // Each stored size covers its own 8-byte header, so adding it moves position
                // straight to the next header.
                this.position += readInt;
            }
        }
    }

    @Override
    public final void writeField(int fieldId) {
        int i = this.lastWrittenField;
        SparseIntArray sparseIntArray = this.positionMap;
        Parcel parcel = this.parcel;
        // lastWrittenField is -1 before the first field; afterwards, the 0 written into the
        // previous header is replaced by the bytes from that header to here, for example a header
        // at 100 and data ending at 124 stores 24.
        if (i >= 0) {
            int start = sparseIntArray.get(i);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(dataPosition - start);
            parcel.setDataPosition(dataPosition);
        }
        this.lastWrittenField = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        // The last field written keeps this 0 size until another writeField call patches it.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, CacheMap readCache, CacheMap writeCache, CacheMap sizeCache) {
        super(readCache, writeCache, sizeCache);
        this.positionMap = new SparseIntArray();
        this.lastWrittenField = -1;
        this.nextFieldId = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }
}
