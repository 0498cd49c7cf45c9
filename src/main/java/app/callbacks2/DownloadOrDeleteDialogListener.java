/*
 * Handles the positive button of a per-sura dialog in QuranSuraActivity, either downloading the
 * sura at a list position or deleting its stored mp3. mode picks the branch: mode 0 handles only
 * downloads, while any other mode first saves continue_without_wifi as true and then downloads or
 * deletes. Both download paths share the activity's isRunning guard and look up the sura in the
 * static downloadItems list.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;
import app.util.StringAndLocaleUtils;

import app.favorites.Reciter;

import java.io.File;
import java.util.ArrayList;

public final class DownloadOrDeleteDialogListener implements DialogInterface.OnClickListener {
   public final int action;
   public final QuranSuraActivity activity;
   public final int mode;
   /**
    * position indexes QuranSuraActivity.downloadItems and must be in range, or get throws
    * IndexOutOfBoundsException.
    */
   public final int position;

   public DownloadOrDeleteDialogListener(QuranSuraActivity activity, int action, int position, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.action = action;
      this.position = position;
   }

   // action 1 downloads the sura at position, action 2 deletes its stored file
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0:
         if (this.action == 1) {
            QuranSuraActivity activity = this.activity;
            // While isRunning is set, no new download starts and the click only shows the
            // downloading_is_ongoing toast.
            if (!activity.isRunning) {
               // Single downloads set requestState to 0, while the download-all branch of
               // QuranSuraDialogListener sets 1.
               activity.requestState = 0;
               ArrayList items = QuranSuraActivity.downloadItems;
               int position = this.position;
               QuranSuraActivity.extraText = ((Reciter)items.get(position)).arabicName;
               // Below Android R (API 30), permissions are checked first and
               // checkPermissionsThenDownload takes the position. From R on, the URL is fetched at
               // once with the item's imgUrl and ayaIndex.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                  if (!activity.hasPermissions()) {
                     activity.checkPermissionsThenDownload(position);
                  } else {
                     activity.fetchDownloadUrl(((Reciter)QuranSuraActivity.downloadItems.get(position)).imgUrl,
                             ((Reciter)QuranSuraActivity.downloadItems.get(position)).ayaIndex);
                  }
               } else {
                  activity.fetchDownloadUrl(((Reciter)QuranSuraActivity.downloadItems.get(position)).imgUrl,
                          ((Reciter)QuranSuraActivity.downloadItems.get(position)).ayaIndex);
               }
            } else {
               activity.showToast(activity.getString(R.string.downloading_is_ongoing));
            }
         }

         return;
      default:
         {
            QuranSuraActivity activity = this.activity;
            // The preference is saved for every action in this mode, before the action is checked.
            // It is stored even when the action is neither 1 nor 2.
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("continue_without_wifi", true);
            editor.apply();
            int position = this.position;
            int action = this.action;
            if (action != 1) {
               if (action == 2) {
                  // The list position is saved before deleting so that restoreListPosition can
                  // return to it after refreshList rebuilds the list.
                  QuranSuraActivity.saveListPosition(activity);
                  // The builder's text, which is sdPath, then recitesServer, then a slash, is
                  // passed with the item's ayaIndex and ".mp3" to StringAndLocaleUtils.join to
                  // build the file path.
                  String path = StringAndLocaleUtils.join(new StringBuilder().append(activity.sdPath).append(QuranSuraActivity.recitesServer)
                          .append("/"), ((Reciter)QuranSuraActivity.downloadItems.get(position)).ayaIndex, ".mp3");
                  File file = new File(path);
                  // A missing file and a failed delete both end in the delete_failed toast. Only a
                  // successful delete refreshes the list.
                  if (file.exists() && file.delete()) {
                     activity.refreshList();
                     activity.restoreListPosition();
                     activity.showToast(activity.getString(R.string.deleted));
                  } else {
                     activity.showToast(activity.getString(R.string.delete_failed));
                  }
               }
            } else if (!activity.isRunning) {
               activity.requestState = 0;
               QuranSuraActivity.extraText = ((Reciter)QuranSuraActivity.downloadItems.get(position)).arabicName;
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                  if (!activity.hasPermissions()) {
                     activity.checkPermissionsThenDownload(position);
                  } else {
                     activity.fetchDownloadUrl(((Reciter)QuranSuraActivity.downloadItems.get(position)).imgUrl,
                             ((Reciter)QuranSuraActivity.downloadItems.get(position)).ayaIndex);
                  }
               } else {
                  activity.fetchDownloadUrl(((Reciter)QuranSuraActivity.downloadItems.get(position)).imgUrl,
                          ((Reciter)QuranSuraActivity.downloadItems.get(position)).ayaIndex);
               }
            } else {
               activity.showToast(activity.getString(R.string.downloading_is_ongoing));
            }

            return;
         }
      }
   }
}
