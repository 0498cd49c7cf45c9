/*
 * Reads the Monday and Thursday fasting settings from the "reminders" preferences whenever it
 * receives a broadcast. For each day it either schedules the reminder again at the stored time or
 * cancels that day's alarm. Alarms do not survive a device reboot, so this rebuilds them from
 * saved state. Each day uses its own request code (9101 or 9102) and action, the same values
 * FastingReminderReceiver passes when it reschedules.
 */
package com.allevia.quran.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.PanelAndAlarmUtils

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)

        // صيام الاثنين
        if (prefs.getBoolean("mon_fasting_enabled", false)) {
            // Hour and minute default to 22 and 0, so a day that was enabled without a saved time
            // is scheduled for 22:00.
            val h = prefs.getInt("mon_fasting_hour", 22)
            val m = prefs.getInt("mon_fasting_min", 0)
            PanelAndAlarmUtils.scheduleFastingReminder(context, 9101, 1, h, m, "FASTING_MON")
        } else {
            // Cancel only matches an alarm whose request code and Intent (its action too) equal the
            // ones used when it was scheduled. 9101 and 9102 must stay in step with FastingReminderReceiver.
            val pi = PendingIntent.getBroadcast(context, 9101,
                Intent(context, FastingReminderReceiver::class.java).setAction("FASTING_MON"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(pi)
        }

        // صيام الخميس
        if (prefs.getBoolean("thu_fasting_enabled", false)) {
            // Follows the same defaults and steps as Monday, using code 9102 and the action
            // "FASTING_THU".
            val h = prefs.getInt("thu_fasting_hour", 22)
            val m = prefs.getInt("thu_fasting_min", 0)
            PanelAndAlarmUtils.scheduleFastingReminder(context, 9102, 4, h, m, "FASTING_THU")
        } else {
            val pi = PendingIntent.getBroadcast(context, 9102,
                Intent(context, FastingReminderReceiver::class.java).setAction("FASTING_THU"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(pi)
        }
    }
}
