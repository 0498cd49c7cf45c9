/*
 * Saves the time chosen in a picker dialog under the given hour and minute keys in the reminder
 * preferences. It then passes the hour and minute, boxed as Integers, to the callback, for example
 * a TimeValueUpdater.
 */
package app.reminders.alerts;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.allevia.quran.reminders.ReminderActivity;

import kotlin.jvm.functions.Function2;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
   public final Function2 callback;
   public final String hourKey;
   public final String minuteKey;
   public final ReminderActivity activity;

   public TimePickerListener(ReminderActivity activity, String hourKey, String minuteKey, Function2 callback) {
      this.activity = activity;
      this.hourKey = hourKey;
      this.minuteKey = minuteKey;
      this.callback = callback;
   }

   @Override
   public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      int defaultValue = ReminderActivity.DEFAULT_VALUE;
      // apply updates the in-memory preferences at once, so the callback already sees the new
      // values. The hour is 0–23: a choice of 6:30 PM stores 18 and 30.
      this.activity.getReminderPrefs().edit().putInt(this.hourKey, hourOfDay).putInt(this.minuteKey, minute).apply();
      Integer hourValue = hourOfDay;
      Integer minuteValue = minute;
      this.callback.invoke(hourValue, minuteValue);
   }
}
