/*
 * Settings screen for zikr, azan and Monday/Thursday fasting reminders. onCreate applies the
 * chosen language before inflating the layout, binds the views and restores their state from two
 * stores: the default SharedPreferences (zikr/azan flags and the selected radio id) and the lazily
 * built reminderPrefs (fasting flags and times). It then attaches listeners that are told apart
 * only by the integer index passed to them. onResume re-arms the weekly fasting alarms through
 * scheduleFastingAlarm, but only when exact alarms are allowed and the matching enabled flag is
 * set.
 */
package com.allevia.quran.reminders

import android.Manifest
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.callbacks2.ActivityHelper
import parcel.ViewBinder.getLanguage
import app.notifications.createChannel
import app.prefs.PrefsProvider
import app.reminders.alerts.RadioGroupListener
import app.reminders.alerts.ReminderDialogClickListener
import app.reminders.alerts.ReminderFastingClickListener
import app.reminders.alerts.ReminderToggleListener
import app.reminders.alerts.TimePickerListener
import com.allevia.ghamdi.R
import app.util.StringAndLocaleUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

/**
 * The lateinit view fields are assigned in onCreate, so touching them before setContentView and
 * the findViewById calls throws UninitializedPropertyAccessException.
 */
class ReminderActivity : AppCompatActivity() {

    lateinit var enableZikrSwitch: SwitchCompat
    lateinit var enableZikrSilentMode: SwitchCompat
    lateinit var enableAzan: SwitchCompat
    lateinit var enableAzanSilentMode: SwitchCompat

    lateinit var radioGroup: RadioGroup
    /**
     * Holds the radio id restored in onCreate, which can be 0 when the stored value is the
     * default.
     */
    var selectedRadioId = 0

    lateinit var enableMonFasting: SwitchCompat
    lateinit var enableThuFasting: SwitchCompat

    lateinit var monTimeValue: TextView
    lateinit var thuTimeValue: TextView

    lateinit var monTimeRow: View
    lateinit var thuTimeRow: View

    /**
     * Built on first access through the PrefsProvider delegate rather than at construction, when
     * the activity's context is not yet usable.
     */
    val reminderPrefs: SharedPreferences by lazy(PrefsProvider(1, this))
    /**
     * Keeps the last overlay-permission dialog so showDrawOverlayDialog can tell whether one is
     * already on screen.
     */
    var permissionDialog : AlertDialog?=null

    /**
     * Before Android 12 (S) exact alarms need no special grant, so it reports true without asking
     * AlarmManager.
     */
    fun canScheduleExactAlarms2(): Boolean {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) return true

        val alarmManager =
            getSystemService(Context.ALARM_SERVICE) as AlarmManager

        return alarmManager.canScheduleExactAlarms()
    }

    /**
     * Puts the hour and minute onto today's date and formats it with the device's time format, so
     * (22, 0) shows as "22:00" under a 24-hour setting or "10:00 PM" under a 12-hour English
     * setting.
     */
    fun formatTime(hour: Int, min: Int): String {

        val cal = java.util.Calendar.getInstance()
        cal.set(java.util.Calendar.HOUR_OF_DAY, hour)
        cal.set(java.util.Calendar.MINUTE, min)

        val fmt = android.text.format.DateFormat.getTimeFormat(this)
        return fmt.format(cal.time)
    }

    /**
     * Opens the picker at the stored time, or 22:00 when the keys are absent. The keys and
     * callback go to TimePickerListener, and the picker uses the device's 24-hour setting.
     */
    fun showTimePicker(hourKey: String, minKey: String, onTimeSet: (Int, Int) -> Unit) {

        val hour = reminderPrefs.getInt(hourKey, 22)
        val minute = reminderPrefs.getInt(minKey, 0)

        val is24Hour = android.text.format.DateFormat.is24HourFormat(this)

        val picker = TimePickerDialog(
            this,
            TimePickerListener( this,hourKey, minKey, onTimeSet),
            hour,
            minute,
            is24Hour
        )

        picker.show()
    }

    /**
     * Opens the system screen for granting exact alarms. Below S there is nothing to request, so
     * it returns at once.
     */
    fun requestExactAlarmPermission() {

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) return

        val intent = android.content.Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
        intent.data = android.net.Uri.parse("package:com.allevia.ghamdi")
        startActivity(intent)
    }

    /**
     * The request codes 9101 and 9102 differ, so arming one fasting alarm never replaces the
     * other. The time defaults to 22:00 when unset.
     */
    fun scheduleMonFasting() {

        val prefs = reminderPrefs

        val hour = prefs.getInt("mon_fasting_hour", 22)
        val min  = prefs.getInt("mon_fasting_min", 0)

        // fires on the evening before the Monday fast
        scheduleFastingAlarm(
            requestCode = 9101,
            dayOfWeek = java.util.Calendar.SUNDAY,
            hour = hour,
            minute = min,
            action = "FASTING_MON"
        )
    }
    fun scheduleThuFasting() {

        val prefs = reminderPrefs

        val hour = prefs.getInt("thu_fasting_hour", 22)
        val min  = prefs.getInt("thu_fasting_min", 0)

        // fires on the evening before the Thursday fast
        scheduleFastingAlarm(
            requestCode = 9102,
            dayOfWeek = java.util.Calendar.WEDNESDAY,
            hour = hour,
            minute = min,
            action = "FASTING_THU"
        )
    }
    /**
     * Finds the next occurrence of dayOfWeek at hour:minute and arms a single exact wake-up alarm
     * for it.
     */
    fun scheduleFastingAlarm(
        requestCode: Int,
        dayOfWeek: Int,
        hour: Int,
        minute: Int,
        action: String
    ) {

        val cal = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)

            set(java.util.Calendar.HOUR_OF_DAY, hour)
            set(java.util.Calendar.MINUTE, minute)
            set(java.util.Calendar.DAY_OF_WEEK, dayOfWeek)
            // Setting DAY_OF_WEEK picks that day within the current calendar week, which may
            // already be past. For example, on Wednesday at 23:00 with a Wednesday 22:00 target,
            // the result is today 22:00, which is not after now, so 7 days are added. This keeps
            // the trigger within the next seven days.
            if (timeInMillis <= System.currentTimeMillis())
                add(java.util.Calendar.DAY_OF_YEAR, 7)
        }

        val triggerTime = cal.timeInMillis
        // The action lets the receiver tell the Monday and Thursday reminders apart.
        val intent = android.content.Intent(this, FastingReminderReceiver::class.java)
        intent.action = action

        // An equal requestCode and intent yield the same PendingIntent, so scheduling again
        // updates the existing alarm instead of adding a second one. Android 12+ requires the
        // explicit mutability flag.
        val pendingIntent = android.app.PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or
                    android.app.PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager =
            getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager

        // RTC_WAKEUP uses wall-clock time and wakes the device. The AllowWhileIdle variant can
        // still fire in Doze, and each call arms just one firing.
        alarmManager.setExactAndAllowWhileIdle(
            android.app.AlarmManager.RTC_WAKEUP,
            triggerTime,
            pendingIntent
        )

        formatTime(hour, minute)
    }
    fun showDrawOverlayDialog() {
        // Returns early so repeated calls cannot stack a second dialog while one is visible.
        if (permissionDialog != null && permissionDialog!!.isShowing) return
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.auto_azkar))
        builder.setMessage(getString(R.string.request_draw_message))
        // Non-cancelable, so the dialog is left only through its two buttons, which pass index 0
        // or 1 to ReminderDialogClickListener.
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.Ok), ReminderDialogClickListener(this,0))
        builder.setNegativeButton(getString(R.string.cancel), ReminderDialogClickListener(this,1))
        permissionDialog = builder.create()
        permissionDialog!!.show()
    }
    /**
     * The locale is pushed into the resources before super.onCreate and setContentView, so
     * inflated strings and the layout direction (for example, right-to-left) follow the chosen
     * language.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        val language = getLanguage(this)
        val locale = Locale(language)
        val res = resources
        val config = res.configuration
        config.locale = locale
        config.setLayoutDirection(locale)
        res.updateConfiguration(config, res.displayMetrics)

        // localize global context
        val appContext = applicationContext
        // The application context's resources are updated too, so strings resolved through it
        // match the activity.
        if (this != appContext) {
            val appRes = appContext.resources
            val appConfig = appRes.configuration
            appConfig.locale = locale
            StringAndLocaleUtils.applyLocale(appConfig, locale, appRes, appConfig)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminders)
        // A failure in channel creation or helper registration is swallowed, so the screen still
        // finishes setting up.
        try {
            createChannel(this,R.string.auto_azkar)
            ActivityHelper.register(this)
        }catch (e : Exception){

        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Earlier versions
        // skip the request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    200
                )
            }
        }
        enableZikrSwitch = findViewById(R.id.enable_zikr_switch)
        enableZikrSilentMode = findViewById(R.id.enable_zikr_silent_mode)
        enableAzan = findViewById(R.id.enable_azan)
        enableAzanSilentMode = findViewById(R.id.enable_azan_silent_mode)

        radioGroup = findViewById(R.id.rdg_time)

        enableMonFasting = findViewById(R.id.enable_mon_fasting)
        enableThuFasting = findViewById(R.id.enable_thu_fasting)

        monTimeValue = findViewById(R.id.mon_time_value)
        thuTimeValue = findViewById(R.id.thu_time_value)

        monTimeRow = findViewById(R.id.mon_time_row)
        thuTimeRow = findViewById(R.id.thu_time_row)

        // ===== values from preferences =====
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        val remind = sharedPreferences.getBoolean(
            "com.allevia.quarn.PREF_REMIND_STATUS",
            false
        )

        val remindSilent = sharedPreferences.getBoolean(
            "com.allevia.quarn.PREF_REMIND_SILENT",
            false
        )

        val athan = sharedPreferences.getBoolean(
            "com.allevia.quarn.PREF_ATHAN",
            false
        )

        val athanSilent = sharedPreferences.getBoolean(
            "com.allevia.quarn.PREF_ATHAN_SILENT",
            false
        )

        // The fallback is DEFAULT_VALUE as a string, "0", not an empty string.
        val selectedTime = sharedPreferences.getString(
            "com.allevia.quarn.PREF_REMIND",
            DEFAULT_VALUE.toString()
        )

        // ===== restore =====
        enableZikrSwitch.isChecked = remind
        enableZikrSilentMode.isChecked = remindSilent
        // The time choices stay hidden, and the silent switch stays dimmed and unclickable, unless
        // the zikr reminder is on.
        radioGroup.visibility = if (remind) View.VISIBLE else View.GONE

        enableZikrSilentMode.isClickable = remind
        enableZikrSilentMode.alpha = if (remind) 1f else 0.5f

        enableAzan.isChecked = athan
        enableAzanSilentMode.isChecked = athanSilent
        enableAzanSilentMode.isClickable = athan
        enableAzanSilentMode.alpha = if (athan) 1f else 0.5f

        // A missing key gives "0", which becomes id 0. Only a stored empty string selects rdb_30,
        // and a non-numeric string makes toInt throw NumberFormatException.
        val id = if (selectedTime.isNullOrEmpty()) R.id.rdb_30 else selectedTime.toInt()
        radioGroup.check(id)
        selectedRadioId = id

        enableMonFasting.isChecked = reminderPrefs.getBoolean(
            "mon_fasting_enabled",
            false
        )

        enableThuFasting.isChecked = reminderPrefs.getBoolean(
            "thu_fasting_enabled",
            false
        )

        val monHour = reminderPrefs.getInt("mon_fasting_hour", 22)
        val monMin  = reminderPrefs.getInt("mon_fasting_min", 0)
        val thuHour = reminderPrefs.getInt("thu_fasting_hour", 22)
        val thuMin  = reminderPrefs.getInt("thu_fasting_min", 0)

        monTimeValue.text = formatTime(monHour, monMin)
        thuTimeValue.text = formatTime(thuHour, thuMin)

        // Row state is applied before the listeners are attached, so restoring it does not run
        // them.
        setRowEnabled(
            monTimeRow,
            monTimeValue,
            enableMonFasting.isChecked
        )

        setRowEnabled(
            thuTimeRow,
            thuTimeValue,
            enableThuFasting.isChecked
        )
        // listeners

        enableZikrSwitch.setOnCheckedChangeListener(
            ReminderToggleListener(this, 0)
        )

        radioGroup.setOnCheckedChangeListener(
            RadioGroupListener(this)
        )

        enableZikrSilentMode.setOnCheckedChangeListener(
            ReminderToggleListener(this, 1)
        )

        enableAzan.setOnCheckedChangeListener(
            ReminderToggleListener(this, 2)
        )

        enableAzanSilentMode.setOnCheckedChangeListener(
            ReminderToggleListener(this, 3)
        )

        enableMonFasting.setOnCheckedChangeListener(
            ReminderToggleListener(this, 4)
        )

        enableThuFasting.setOnCheckedChangeListener(
            ReminderToggleListener(this, 5)
        )

        // The Monday row passes 1 and the Thursday row passes 0, the reverse of the 4/5 order used
        // for their switches.
        monTimeRow.setOnClickListener(ReminderFastingClickListener(this, 1))

        thuTimeRow.setOnClickListener(ReminderFastingClickListener(this, 0))
        // The overlay prompt appears on every creation for as long as the permission is missing.
        if (!android.provider.Settings.canDrawOverlays(this)) {
            showDrawOverlayDialog()
        }
    }
    public override fun onResume() {
        super.onResume()

        android.provider.Settings.canDrawOverlays(this)

        canScheduleExactAlarms2()
        // Each fasting alarm fires once, so every resume re-arms the enabled ones. Rescheduling
        // replaces, rather than duplicates, an alarm that is already pending.
        if (canScheduleExactAlarms2()) {

            if (reminderPrefs.getBoolean("mon_fasting_enabled", false)) {
                scheduleMonFasting()
            }

            if (reminderPrefs.getBoolean("thu_fasting_enabled", false)) {
                scheduleThuFasting()
            }
        }
    }
    companion object {

        @JvmStatic
        fun setRowEnabled(
            row: android.view.View,
            value: android.widget.TextView,
            enabled: Boolean
        ) {
            row.isClickable = enabled
            row.alpha = if (enabled) 1f else 0.5f
            value.alpha = if (enabled) 1f else 0.7f
        }
        /**
         * Default for the stored radio selection, saved as its string form.
         */
        const val DEFAULT_VALUE = 0
    }
}
