/*
 * Handles a dialog button on the reminder screen. Kind 0 dismisses the dialog and opens the system
 * screen for granting this package overlay permission. Any other kind dismisses the dialog and
 * finishes the activity.
 */
package app.reminders.alerts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.allevia.quran.reminders.ReminderActivity;

public final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
   public final ReminderActivity activity;
   public final int kind;

   public ReminderDialogClickListener(ReminderActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ReminderActivity owner = this.activity;
      switch(this.kind) {
      case 0:
         int overlayDefault = ReminderActivity.DEFAULT_VALUE;
         dialog.dismiss();
         owner.getClass();
         // The package: URI opens the settings screen on this app's own entry rather than the full
         // app list.
         owner.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + owner.getPackageName())));
         return;
      default:
         int finishDefault = ReminderActivity.DEFAULT_VALUE;
         dialog.dismiss();
         owner.finish();
      }
   }
}
