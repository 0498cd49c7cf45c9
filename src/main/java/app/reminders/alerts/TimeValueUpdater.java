package app.reminders.alerts;

import android.widget.TextView;

import runtime.Preconditions;

import com.allevia.quran.reminders.ReminderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback. Kinds 0 and 1 show a picked Monday or Thursday time and reschedule it.
 * Any other kind ran the flow context check, which is left out (TimeValueUpdaterLeftOut).
 */
public final class TimeValueUpdater implements Function2 {
   public final int kind;
   public final Object target;

   public TimeValueUpdater(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      // The first argument is always an Integer. It is the hour for kinds 0 and 1 and the running
      // element count otherwise.
      int value = (Integer)first;
      switch(kind) {
      case 0:
         int monHour = value;
         int monMinute = (Integer)second;
         ReminderActivity monActivity = (ReminderActivity)this.target;
         TextView monTime = monActivity.monTimeValue;
         if (monTime != null) {
            monTime.setText(monActivity.formatTime(monHour, monMinute));
            monActivity.scheduleMonFasting();
            return Unit.INSTANCE;
         }

         Preconditions.throwUninitialized("monTimeValue");
         throw null;
      case 1:
         int thuHour = value;
         int thuMinute = (Integer)second;
         ReminderActivity thuActivity = (ReminderActivity)this.target;
         TextView thuTime = thuActivity.thuTimeValue;
         if (thuTime != null) {
            thuTime.setText(thuActivity.formatTime(thuHour, thuMinute));
            thuActivity.scheduleThuFasting();
            return Unit.INSTANCE;
         }

         Preconditions.throwUninitialized("thuTimeValue");
         throw null;
      default:
         // Any other kind is the flow context check, left out (TimeValueUpdaterLeftOut).
         return Unit.INSTANCE;
      }
   }
}
