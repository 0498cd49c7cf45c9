/*
 * Parcelable state that carries one Bundle next to the superclass state. The parcel constructor
 * must read in the same order that writeToParcel writes: superclass fields first, then the bundle.
 */
package drawer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import savedstate.ParcelableState;

public final class SavedState extends ParcelableState {
    public static final Parcelable.Creator<SavedState> CREATOR = new y_2(14);
    public Bundle savedBundle;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.savedBundle = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.savedBundle);
    }

    /**
     * savedBundle stays null until a caller assigns it.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
