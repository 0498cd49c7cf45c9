/*
 * Runs the confirmed action of QuranSuraActivity's dialogs, chosen by the option passed at
 * construction; DeleteAllClickListener uses 4 and DownloadAllClickListener uses 5. Each branch
 * reads and writes the activity's public fields, such as tempPath, selectedIndex, isRunning and
 * requestState, which must be filled in before the dialog is shown.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * option 0 passes pendingPermissions on with 124. Option 1 clears canAskAgain and retries. Options
 * 2 and 3 delete the sura at the activity's tempPath and refresh. Option 4 deletes the reciter
 * folder. Any other option starts a download-all.
 */
public final class QuranSuraDialogListener implements DialogInterface.OnClickListener {
   public final QuranSuraActivity activity;
   public final int option;

   public QuranSuraDialogListener(QuranSuraActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      QuranSuraActivity activity = this.activity;
      switch(this.option) {
      case 0:
         {
            ArrayList permissions = activity.pendingPermissions;
            String[] permissionArray = (String[])permissions.toArray(new String[permissions.size()]);
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissionArray, 124);
            break;
         }
      case 1:
         // canAskAgain is cleared before the retry so that checkPermissionsThenDownload runs with
         // it already false.
         activity.canAskAgain = false;
         activity.checkPermissionsThenDownload(activity.selectedIndex);
         break;
      case 2:
         // The result of delete is ignored, so the deleted toast appears even when the file could
         // not be removed.
         new File(activity.tempPath).delete();
         activity.refreshList();
         activity.restoreListPosition();
         activity.showToast(activity.getString(R.string.deleted));
         break;
      case 3:
         {
            SharedPreferences.Editor editor = activity.prefs.edit();
            // Option 3 differs from option 2 only in saving continue_delete_mp3 as true before
            // deleting.
            editor.putBoolean("continue_delete_mp3", true);
            editor.apply();
            new File(activity.tempPath).delete();
            activity.refreshList();
            activity.restoreListPosition();
            activity.showToast(activity.getString(R.string.deleted));
            break;
         }
      case 4:
         {
            ArrayList ignore = QuranSuraActivity.downloadItems;
            StringBuilder path = new StringBuilder();
            // The folder path uses getStorageBase rather than sdPath, with recitesServer appended
            // directly.
            path.append(activity.getStorageBase(activity));
            path.append(QuranSuraActivity.recitesServer);
            File folder = new File(path.toString());
            if (folder.exists()) {
               QuranSuraActivity.deleteRecursive(folder);
            }

            // Success is judged by whether the folder still exists afterwards, so a folder that
            // never existed also counts as deleted.
            if (!folder.exists()) {
               activity.refreshList();
               activity.showToast(activity.getString(R.string.all_sound_files_deleted));
            } else {
               activity.showToast(activity.getString(R.string.cannot_remove_sound_files));
            }
            break;
         }
      default:
         if (!activity.isRunning) {
            // requestState is set to 1 here, while single downloads in
            // DownloadOrDeleteDialogListener set 0.
            activity.requestState = 1;
            // Below Android R, missing permissions are requested through
            // checkPermissionsThenDownload with selectedIndex. Otherwise startDownloadAll runs at
            // once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
               if (!activity.hasPermissions()) {
                  activity.checkPermissionsThenDownload(activity.selectedIndex);
               } else {
                  activity.startDownloadAll();
               }
            } else {
               activity.startDownloadAll();
            }
         } else {
            activity.showToast(activity.getString(R.string.downloading_is_ongoing));
         }
      }

   }
}
