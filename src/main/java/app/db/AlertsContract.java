/*
 * Provides the alert list URI: HadithContract.contentUri with an "alert" path segment appended.
 */
package app.db;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class AlertsContract implements BaseColumns {

    public static final Uri alertUri = HadithContract.contentUri.buildUpon().appendPath("alert").build();


}
