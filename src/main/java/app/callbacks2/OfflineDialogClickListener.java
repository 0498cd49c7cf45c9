/*
 * Handles a dialog button for the offline activity according to a mode fixed at construction: mode
 * 0 calls resetDownloadsAndOpen, mode 1 finishes the activity, and any other mode requests the
 * activity's missingPermissions.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.allevia.quran.Activity_offline;

import java.util.ArrayList;

public final class OfflineDialogClickListener implements DialogInterface.OnClickListener {
   public final Activity_offline activity;
   public final int mode;

   public OfflineDialogClickListener(Activity_offline activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Activity_offline activity = this.activity;
      switch(this.mode) {
      case 0:
         String ignore = Activity_offline.currentGroupName;
         activity.resetDownloadsAndOpen();
         break;
      case 1:
         activity.finish();
         break;
      default:
         ArrayList permissions = activity.missingPermissions;
         // requestPermissions takes an array, so the list is copied into one of the same size. 124
         // is the request code that comes back in the permission result callback.
         String[] permissionArray = (String[])permissions.toArray(new String[permissions.size()]);
         androidx.core.app.ActivityCompat.requestPermissions(activity, permissionArray, 124);
      }
   }
}
