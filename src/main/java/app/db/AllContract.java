/*
 * Provides the URI for the full list: HadithContract.contentUri plus an "all" path segment.
 */
package app.db;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class AllContract implements BaseColumns {

    public static final Uri allUri = HadithContract.contentUri.buildUpon().appendPath("all").build();


}
