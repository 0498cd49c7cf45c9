/*
 * Click handler for the Thursday row (kind 0) or the Monday row (any other kind). When that day's
 * switch is on, it opens a time picker keyed to the day's hour and minute preferences. It passes a
 * TimeValueUpdater that shows the chosen time and reschedules it. The kinds cross over: kind 0
 * here pairs with updater kind 1, and the default branch pairs with updater kind 0.
 */
package app.reminders.alerts;

import android.view.View;
import android.widget.CompoundButton;

import runtime.Preconditions;

import com.allevia.quran.reminders.ReminderActivity;

public final class ReminderFastingClickListener implements View.OnClickListener {
   public final ReminderActivity activity;
   public final int kind;

   public ReminderFastingClickListener(ReminderActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         ReminderActivity thuActivity = this.activity;
         CompoundButton thuSwitch = thuActivity.enableThuFasting;
         // A switch that is not yet bound is reported through throwUninitialized. The throw null
         // that follows keeps the branch from falling through.
         if (thuSwitch == null) {
            Preconditions.throwUninitialized("enableThuFasting");
            throw null;
         } else {
            // If the switch is unchecked the click does nothing, so no time can be picked for a
            // disabled day.
            if (thuSwitch.isChecked()) {
               thuActivity.showTimePicker("thu_fasting_hour", "thu_fasting_min", new TimeValueUpdater(1, thuActivity));
            }

            return;
         }
      default:
         ReminderActivity monActivity = this.activity;
         CompoundButton monSwitch = monActivity.enableMonFasting;
         if (monSwitch == null) {
            Preconditions.throwUninitialized("enableMonFasting");
            throw null;
         } else {
            if (monSwitch.isChecked()) {
               monActivity.showTimePicker("mon_fasting_hour", "mon_fasting_min", new TimeValueUpdater(0, monActivity));
            }

         }
      }
   }
}
