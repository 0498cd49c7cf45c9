/*
 * Provides the note URI, HadithContract.contentUri plus a "note" segment, used for queries,
 * inserts and updates.
 */
package app.db;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class NotesContract implements BaseColumns {

    public static final Uri noteUri = HadithContract.contentUri.buildUpon().appendPath("note").build();


}
