/*
 * Turns a fired fasting alarm into a notification and then schedules the next one. The intent's
 * action selects the Monday or Thursday strings, and any other or missing action returns before
 * anything is shown. After notifying, if that day is still enabled in the "reminders" preferences,
 * the same action goes back to PanelAndAlarmUtils.scheduleFastingReminder with the codes
 * BootReceiver uses. Each firing therefore sets up the next one.
 */
package com.allevia.quran.reminders

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.allevia.ghamdi.R
import app.notifications.ChannelUtils
import app.util.PanelAndAlarmUtils
import androidx.core.app.NotificationCompat
import app.reminders.alerts.NotificationChannels

class FastingReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // title and msg are vals, and each branch that continues assigns both exactly once. The
        // else branch returns, so Kotlin treats both values as set after the when.
        val action = intent.action ?: return
        val title: String
        val msg: String
        when (action) {
            "FASTING_MON" -> {
                title = context.getString(R.string.mon_fasting_title)
                msg = context.getString(R.string.mon_fasting_msg)
            }
            "FASTING_THU" -> {
                title = context.getString(R.string.thu_fasting_title)
                msg = context.getString(R.string.thu_fasting_msg)
            }
            else -> return
        }

        // إرسال الإشعار
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelUtils.noOp()
            nm.createNotificationChannel(NotificationChannels.createFastingChannel())
        }
        val mainIntent = Intent(context, ReminderActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP
            // removes any activities above an existing ReminderActivity in its task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pi = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = NotificationCompat.Builder(context, "fasting_reminders").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(title)
            setContentText(msg)
            setAutoCancel(true)
            setContentIntent(pi)
        }.build()
        // The current time is reduced modulo Int.MAX_VALUE, so toInt() cannot overflow. Firings at
        // different moments get different ids, so one fasting notification does not replace
        // another.
        nm.notify((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), notification)

        // إعادة الجدولة المستقبلية
        val prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)
        val reopenIntent = Intent(context, ReminderActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        PendingIntent.getActivity(context, 0, reopenIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The preference is read at firing time. If a day has been disabled, its next firing posts
        // the notification but does not schedule another alarm.
        if (action == "FASTING_MON" && prefs.getBoolean("mon_fasting_enabled", false)) {
            val h = prefs.getInt("mon_fasting_hour", 22)
            val m = prefs.getInt("mon_fasting_min", 0)
            PanelAndAlarmUtils.scheduleFastingReminder(context, 9101, 1, h, m, "FASTING_MON")
        } else if (action == "FASTING_THU" && prefs.getBoolean("thu_fasting_enabled", false)) {
            val h = prefs.getInt("thu_fasting_hour", 22)
            val m = prefs.getInt("thu_fasting_min", 0)
            PanelAndAlarmUtils.scheduleFastingReminder(context, 9102, 4, h, m, "FASTING_THU")
        }
    }
}
