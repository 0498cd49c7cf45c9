/*
 * Handles a new choice in the reminder radio group. The activity always records the checked id. If
 * the reminder status preference is on, the handler checks overlay permission and then exact-alarm
 * permission, and asks for the first one missing. Only when both are granted is the id saved and a
 * PauseHandler started with a ContextHolder and an r02 holder.
 */
package app.reminders.alerts;

import app.adapter.PauseHandler;

import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.RadioGroup;

import app.util.ContextHolder;

import runtime.Preconditions;

import com.allevia.quran.reminders.ReminderActivity;
import com.google.android.gms.internal.ads.r02;

import parcel.ViewBinder;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
   public final ReminderActivity activity;

   public RadioGroupListener(ReminderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int defaultValue = ReminderActivity.DEFAULT_VALUE;
      // A null group fails here, before any state changes.
      Preconditions.checkParameterNotNull(group, "<unused var>");
      ReminderActivity owner = this.activity;
      owner.setSelectedRadioId(checkedId);
      // With no stored value this reads as false, and only the id recorded above takes effect.
      if (PreferenceManager.getDefaultSharedPreferences(owner).getBoolean("com.allevia.quarn.PREF_REMIND_STATUS", false)) {
         boolean permitted = false;
         // Overlay permission is checked before exact alarms, so a user missing both sees only the
         // overlay dialog on this change.
         if (!Settings.canDrawOverlays(owner)) {
            owner.showDrawOverlayDialog();
         } else if (!owner.canScheduleExactAlarms2()) {
            owner.requestExactAlarmPermission();
         } else {
            permitted = true;
         }

         if (permitted) {
            // The id is stored as text, so checked id 3 is saved as "3". apply writes to disk
            // asynchronously.
            ViewBinder.editPreferences(owner).putString("com.allevia.quarn.PREF_REMIND", String.valueOf(checkedId)).apply();
            ContextHolder contextHolder = new ContextHolder(owner, 4);
            r02 holder = new r02(owner);
            (new PauseHandler(contextHolder, 3, holder)).start();
         }
      }

   }
}
