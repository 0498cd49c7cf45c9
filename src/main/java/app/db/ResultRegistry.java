package app.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hadith record of the reminders table: its row id (-1 when it is not stored), title and text.
 * Parcelable so that a row can travel to ActivityHadithToday as the "data" extra.
 */
public class ResultRegistry implements Parcelable {
    public int id;
    public String title;
    public String content;

    public ResultRegistry() {
    }

    public ResultRegistry(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultRegistry> CREATOR = new Creator<ResultRegistry>() {
        @Override
        public ResultRegistry createFromParcel(Parcel in) {
            return new ResultRegistry(in);
        }

        @Override
        public ResultRegistry[] newArray(int size) {
            return new ResultRegistry[size];
        }
    };
}
