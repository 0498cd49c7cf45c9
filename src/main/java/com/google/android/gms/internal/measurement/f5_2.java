package com.google.android.gms.internal.measurement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.allevia.quran.reminders.FastingReminderReceiver;

import java.util.Calendar;

/**
 * App helpers under a library-like name. W: the weekly fasting reminder alarm, as
 * ReminderActivity.scheduleFastingAlarm sets it.
 */
public final class f5_2 {

    // The next dayOfWeek at hour:minute (a week on if that moment has passed), with the action
    // the receiver reads; the request code keeps the Monday and Thursday alarms apart.
    public static void W(Context context, int requestCode, int dayOfWeek, int hour, int minute, String action) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
        }
        Intent intent = new Intent(context, FastingReminderReceiver.class);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
