/*
 * Holds an app set ID string and an int scope and writes them into a Parcel as one header-framed
 * record: field 1 is the string and field 2 is a four-byte int. Reading it back is left to the
 * shared indexed creator.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

import creators.IndexedCreator;

import parcelwriter.ParcelWriter;

/** ID information object. */
public final class AppSetIdInfo extends ParcelableBase {

  public static final Parcelable.Creator<AppSetIdInfo> CREATOR =
      new IndexedCreator(13);
  public final String appSetId;
  public final int scope;

  public AppSetIdInfo(String appSetId, int scope) {
    this.appSetId = appSetId;
    this.scope = scope;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int outStart = ParcelWriter.beginHeader(20293, out);
    ParcelWriter.writeString(out, 1, appSetId);
    // The raw writeInt carries no field tag, so field 2 needs an explicit header giving its id and
    // 4-byte size first.
    ParcelWriter.writeHeader(out, 2, 4);
    out.writeInt(scope);
    ParcelWriter.finishHeader(outStart, out);
  }
}
