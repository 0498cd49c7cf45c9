/*
 * Saves reminder switch states and starts or stops the matching alarms when a switch on the
 * reminder screen is toggled. One instance serves one switch, chosen by its type code. Each branch
 * saves the new state first, then updates dependent controls. When turning on, it checks
 * permissions before scheduling, and a missing permission makes it ask the activity and set no
 * alarm in that call. Turning off cancels the alarm whose PendingIntent matches the one rebuilt
 * here.
 */
package app.reminders.alerts

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import app.util.ContextHolder
import app.adapter.PauseHandler
import app.ui.bindings.ServiceHolder
import com.allevia.ghamdi.R
import com.allevia.quran.reminders.AutoAzkarReceiver
import com.allevia.quran.reminders.FastingReminderReceiver
import com.allevia.quran.reminders.PrayerReceiver
import com.allevia.quran.reminders.ReminderActivity
import com.google.android.gms.internal.ads.r02
import parcel.ViewBinder
import prayer.PrayerTimes

/**
 * type picks the branch. Types 0–5 require target to be a ReminderActivity, otherwise the cast
 * throws ClassCastException. (The Chip branch is in ReminderToggleListenerLeftOut.kt.)
 */
class ReminderToggleListener(
    target: KeyEvent.Callback,
    type: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Kept as the broad callback type; each branch casts to ReminderActivity at the point of use.
     */
    private val target: KeyEvent.Callback = target
    private val type: Int = type

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A type outside 0–5 matches no branch, so the toggle is ignored and nothing is saved.
        when (this.type) {
            0 -> {
                // Switch 1: Enable Zikr Mode (Radio Buttons)
                val activity = this.target as ReminderActivity
                // Saved before any permission check, so the status can read true even when an
                // early return below leaves no alarm set.
                ViewBinder.prefsEditor(activity).putBoolean("com.allevia.quarn.PREF_REMIND_STATUS", isChecked).apply()

                activity.enableZikrSilentMode.setClickable(isChecked)
                // The zikr silent-mode control is half transparent and unclickable while reminders
                // are off.
                activity.enableZikrSilentMode.setAlpha(if (isChecked) 1.0f else 0.5f)

                if (isChecked) {
                    // 1. Play Audio Preview
                    try {
                        // Plays the bundled salle.mp3 as a preview, closing the file descriptor
                        // right after setDataSource; any failure is swallowed so enabling still
                        // goes on.
                        val player = MediaPlayer()
                        val afd = activity.getAssets().openFd("salle.mp3")
                        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                        afd.close()
                        player.setOnCompletionListener(PlayerCleanupListener(1))
                        player.prepare()
                        player.start()
                    } catch (e: Exception) {
                        // Ignore playback errors
                    }

                    // 2. Show Radio Buttons
                    activity.radioGroup.setVisibility(View.VISIBLE)

                    // 3. Check Overlay Permission
                    if (!Settings.canDrawOverlays(activity)) {
                        // Returning here skips defaulting and saving the frequency and starting
                        // the alarm.
                        activity.showDrawOverlayDialog()
                        return
                    }

                    // 4. Check Exact Alarm Permission
                    if (!activity.canScheduleExactAlarms2()) {
                        activity.requestExactAlarmPermission()
                        return
                    }

                    // 5. Save Default if None Selected
                    if (activity.selectedRadioId == 0) {
                        // A value of 0 means no radio button was chosen, so the rdb_15 id becomes
                        // the default; the id is then stored as its decimal string.
                        activity.selectedRadioId = R.id.rdb_15
                    }

                    // 6. Save the Selected Frequency
                    ViewBinder.prefsEditor(activity)
                        .putString("com.allevia.quarn.PREF_REMIND", activity.selectedRadioId.toString())
                        .apply()

                    // 7. Start the Alarm
                    val utils = ContextHolder(activity, 4)
                    PauseHandler(utils, 3, r02(activity)).schedule()

                } else {
                    // Turn off logic
                    activity.radioGroup.setVisibility(View.GONE)
                    // The string 0 marks the frequency as unset, the same 0 used above for no
                    // selection.
                    ViewBinder.prefsEditor(activity)
                        .putString("com.allevia.quarn.PREF_REMIND", 0.toString())
                        .apply()

                    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(activity, AutoAzkarReceiver::class.java)
                    // Request code 1001 and AutoAzkarReceiver must match the PendingIntent used
                    // when the alarm was set for cancel to find it; a null result skips the
                    // cancel.
                    val pi = PendingIntent.getBroadcast(activity, 1001, intent, 603979776)
                    if (pi != null) {
                        alarmManager.cancel(pi)
                    }
                }
            }

            1 -> {
                // Switch 2: Silent Mode Toggle
                val activity = this.target as ReminderActivity
                // Only the flag is saved; no alarm is set or cancelled.
                ViewBinder.prefsEditor(activity).putBoolean("com.allevia.quarn.PREF_REMIND_SILENT", isChecked).apply()
            }

            2 -> {
                // Switch 3: Enable Athan
                val activity = this.target as ReminderActivity
                ViewBinder.prefsEditor(activity).putBoolean("com.allevia.quarn.PREF_ATHAN", isChecked).apply()

                // Silent mode is only clickable while athan is enabled
                activity.enableAzanSilentMode.setClickable(isChecked)
                activity.enableAzanSilentMode.setAlpha(if (isChecked) 1.0f else 0.5f)

                if (isChecked) {
                    // Unlike the zikr branch there is no overlay check, only the exact-alarm one.
                    if (!activity.canScheduleExactAlarms2()) {
                        activity.requestExactAlarmPermission()
                        return
                    }

                    // Schedule Alarm
                    val utils = ContextHolder(activity, 4)
                    val helper = r02(activity)
                    val prayerUtil = PrayerTimes(activity)
                    val scheduler = ServiceHolder(utils, helper, prayerUtil, 18)
                    scheduler.scheduleAthanAlarm()
                } else {
                    // Cancel Alarm
                    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(activity, PrayerReceiver::class.java)
                    // Request code 1002 and PrayerReceiver keep this apart from the zikr alarm, so
                    // turning athan off leaves zikr reminders in place.
                    val pi = PendingIntent.getBroadcast(activity, 1002, intent, 603979776)
                    if (pi != null) {
                        alarmManager.cancel(pi)
                    }
                }
            }

            3 -> {
                // Switch 4: Athan Silent Mode
                val activity = this.target as ReminderActivity
                // As with type 1, only the flag is stored.
                ViewBinder.prefsEditor(activity).putBoolean("com.allevia.quarn.PREF_ATHAN_SILENT", isChecked).apply()
            }

            4 -> {
                // Switch: Monday Fasting
                val activity = this.target as ReminderActivity
                // Fasting switches write to reminderPrefs rather than the prefsEditor store.
                activity.reminderPrefs.edit().putBoolean("mon_fasting_enabled", isChecked).apply()
                ReminderActivity.setRowEnabled(activity.monTimeRow, activity.monTimeValue, isChecked)

                if (isChecked) {
                    if (!activity.canScheduleExactAlarms2()) {
                        // Without permission it only asks; scheduling sits in the else, so no
                        // return is needed.
                        activity.requestExactAlarmPermission()
                    } else {
                        activity.scheduleMonFasting()
                    }
                } else {
                    val intent = Intent(activity, FastingReminderReceiver::class.java).setAction("FASTING_MON")
                    // Action FASTING_MON and code 9101 must equal those used when scheduling for
                    // cancel to match; here cancel runs without a null check.
                    val pi = PendingIntent.getBroadcast(activity, 9101, intent, 201326592)
                    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(pi)
                }
            }

            5 -> {
                // Switch: Thursday Fasting
                val activity = this.target as ReminderActivity
                // Mirrors the Monday branch with the Thursday key, row, action FASTING_THU and
                // request code 9102.
                activity.reminderPrefs.edit().putBoolean("thu_fasting_enabled", isChecked).apply()
                ReminderActivity.setRowEnabled(activity.thuTimeRow, activity.thuTimeValue, isChecked)

                if (isChecked) {
                    if (!activity.canScheduleExactAlarms2()) {
                        activity.requestExactAlarmPermission()
                    } else {
                        activity.scheduleThuFasting()
                    }
                } else {
                    val intent = Intent(activity, FastingReminderReceiver::class.java).setAction("FASTING_THU")
                    val pi = PendingIntent.getBroadcast(activity, 9102, intent, 201326592)
                    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(pi)
                }
            }
        }
    }
}
