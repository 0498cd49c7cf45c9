/*
 * Checks ReminderActivity's three reminder jobs with Robolectric shadows: a switch click schedules
 * an alarm, fire delivers the alarm's saved broadcast, and the test checks the receiver's
 * notification or started service and that the alarm is set again. Prayer times come from
 * PrayerAndResourceUtils for a place saved in the default preferences; clockAt changes the default
 * time zone and longitude until the current minute equals a chosen prayer time. boot replays
 * BOOT_COMPLETED to see which alarms come back. Tests that change the default zone restore it in
 * finally, since the other tests rely on it.
 */
package com.allevia.quran.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.allevia.ghamdi.R;
import app.util.PrayerAndResourceUtils;

import app.reminders.alerts.AzkarPhrases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The reminder screen's jobs: athan, azkar and fasting: switch on, the alarm fires, the receiver acts and re-arms. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the AlarmManager the app schedules with; it records alarms instead of firing them.
     */
    private ShadowAlarmManager alarms;
    /**
     * A fresh reminder screen for each test, built after the place is saved.
     */
    private ReminderActivity activity;

    @Before
    public void setUp() {
        // Grants the overlay permission and exact alarms, so the app's permission checks pass.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Every media source reports 60 s of audio, so the athan player can be prepared and
        // started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Makkah, as the prayer screen saves the place.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("com.allevia.quarn.PREF_LATITUDE", "21.4225").putString("com.allevia.quarn.PREF_LONGITUDE", "39.8262").commit();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
    }

    // Delivers the alarm's broadcast the way AlarmManager would.
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Sends the PendingIntent's saved intent as a broadcast; the idle then runs the receiver.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void boot() {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private int minuteOfDay(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    private int prayerMinute(int index) throws Exception {
        Calendar time = Calendar.getInstance();
        // Today's times come as "hh:mm aa" strings; only the hour and minute of the parsed time
        // are used.
        time.setTime(new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).parse((String) PrayerAndResourceUtils.todayPrayerTimes(app).get(index)));
        return minuteOfDay(time);
    }

    // The city's zone (the device's too) moves its clock to that time's minute; the place's
    // longitude moves with it (a degree to 4 minutes), so its times stay those of the zone's sun.
    private void clockAt(int time) throws Exception {
        // Past second 57 it waits 3 s, so the minute cannot roll over between setting the clock
        // and the final assertion.
        if (Calendar.getInstance().get(Calendar.SECOND) > 57) {
            Thread.sleep(3000);
        }
        // Starts at GMT+00:00 and shifts the zone by diff minutes each round, for at most 3
        // rounds, because moving the longitude also moves the prayer times being aimed at.
        for (int offset = 0, diff = 1, tries = 0; diff != 0 && tries < 3; offset += diff, tries++) {
            String zone = String.format(Locale.ENGLISH, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_city", zone)
                    .putString("com.allevia.quarn.PREF_LONGITUDE", String.valueOf(offset / 4.0)).commit();
            // diff is folded into -720..719 so the clock moves the short way round the day: prayer
            // at 00:10 and clock at 23:50 give floorMod(10 - 1430 + 720, 1440) - 720 = 20.
            diff = Math.floorMod(prayerMinute(time) - minuteOfDay(Calendar.getInstance()) + 720, 1440) - 720;
        }
        assertEquals(prayerMinute(time), minuteOfDay(Calendar.getInstance()));
    }

    @Test
    public void athanAtTheNextPrayerWithAStopAction() throws Exception {
        activity.findViewById(R.id.enable_azan).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        int next = 0;
        // Walks down from index 6 to 0, skipping 1, and keeps the lowest index whose time is still
        // to come; if none is left today, next stays 0, the first prayer.
        for (int i = 6; i >= 0; i--) {
            next = i != 1 && prayerMinute(i) > minuteOfDay(Calendar.getInstance()) ? i : next;
        }
        assertEquals(prayerMinute(next), minuteOfDay(at));

        // The alarm goes off at that prayer's time.
        TimeZone saved = TimeZone.getDefault();
        try {
            // With the clock on that prayer's minute, the receiver finds that its time has come.
            clockAt(next);
            fire(alarm);
        } finally {
            TimeZone.setDefault(saved);
            // Drops the city and restores Makkah's longitude, so the steps below use the device
            // zone again.
            PreferenceManager.getDefaultSharedPreferences(app).edit().remove("pref_city").putString("com.allevia.quarn.PREF_LONGITUDE", "39.8262").commit();
        }
        // After firing, exactly one alarm is set: the one for the following prayer.
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent start = shadowOf(app).getNextStartedService();
        // The started service is only recorded, so it is built from its intent and given start id
        // 1.
        PrayerService service = Robolectric.buildService(PrayerService.class, start).create().startCommand(0, 1).get();
        Notification playing = shadowOf(service).getLastForegroundNotification();
        assertTrue(playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("حان الآن ميقات صلاة"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.getPlayer()).getState());
        assertTrue(service.getPlayer().isLooping());

        // The notification's first action is the stop action; its saved intent is delivered with
        // start id 2.
        service.onStartCommand(shadowOf(playing.actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertNull(service.getPlayer());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // After a reboot the athan alarm is set again; switched off, it goes.
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        boot();
        assertEquals(alarm.triggerAtTime, alarms.peekNextScheduledAlarm().triggerAtTime);
        activity.findViewById(R.id.enable_azan).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    // With a city whose zone is five hours behind the device's, at Fajr on the city's clock the
    // athan comes at Dhuhr (sunrise has none), not at the device clock's next time.
    @Test
    public void athanAtTheCitysNextPrayerWhenTheDeviceZoneDiffers() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        try {
            clockAt(0);
            // SimpleTimeZone with no daylight rule moves the device clock exactly 5 hours away
            // from the city's zone.
            TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() + 5 * 3_600_000, "device"));
            activity.findViewById(R.id.enable_azan).performClick();
            long wait = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
            // The wait should be the time from Fajr to Dhuhr, give or take a minute.
            assertEquals((prayerMinute(2) - prayerMinute(0)) * 60_000L, wait, 60_000);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    // The alarm comes at one of the seven times (Jafari: Maghrib after sunset; the Muslim World
    // League: at sunset): the receiver names that prayer, plays none at sunrise or sunset, and
    // the Fajr athan only at Fajr.
    @Test
    public void athanNamesThePrayerWhoseTimeHasCome() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // The expected prayerName extra for each of the seven times; null where no service is
        // started.
        String[] names = {"الفجر", null, "الظهر", "العصر", null, "المغرب", "العشاء"};
        // The expected prayerIndex extra, which skips the two times without an athan, and -1 where
        // no service is started.
        int[] indexes = {0, -1, 1, 2, -1, 3, 4};
        // Pairs of calculation method and time index: method 0 at all seven times, then method 3
        // at time 5.
        int[][] cases = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}, {0, 5}, {0, 6}, {3, 5}};
        try {
            for (int[] methodAndTime : cases) {
                int time = methodAndTime[1];
                PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_organization", String.valueOf(methodAndTime[0])).commit();
                clockAt(time);
                // The receiver is called directly with an empty intent, so it must work out the
                // prayer from the clock alone.
                new PrayerReceiver().onReceive(app, new Intent());
                Intent start = shadowOf(app).getNextStartedService();
                assertEquals(names[time], start == null ? null : start.getStringExtra("prayerName"));
                assertEquals(indexes[time], start == null ? -1 : start.getIntExtra("prayerIndex", -1));
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void azkarReminderEveryThirtyMinutes() {
        activity.findViewById(R.id.rdb_30).performClick();
        long start = System.currentTimeMillis();
        activity.findViewById(R.id.enable_zikr_switch).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is 30 minutes after the switch was turned on, within 5 s.
        assertEquals(30 * 60_000L, alarm.triggerAtTime - start, 5_000);

        fire(alarm);
        Notification notification = notifications().get(0);
        assertTrue(AzkarPhrases.PHRASES.contains(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // Firing leaves exactly one alarm set, for the next reminder.
        assertEquals(1, alarms.getScheduledAlarms().size());

        activity.findViewById(R.id.enable_zikr_switch).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void mondayFastReminderOnSundayEvening() {
        activity.findViewById(R.id.enable_mon_fasting).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.SUNDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        // The alarm is the coming Sunday at 22:00, no more than a week away.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= 7 * 24 * 3_600_000L);

        fire(alarm);
        assertEquals(activity.getString(R.string.mon_fasting_title),
                notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // After firing, the next alarm still has the same trigger time.
        assertEquals(alarm.triggerAtTime, alarms.peekNextScheduledAlarm().triggerAtTime);

        // A reboot loses the alarm and sets it again.
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        boot();
        assertEquals(alarm.triggerAtTime, alarms.peekNextScheduledAlarm().triggerAtTime);
        // Switched off, the alarm goes, and a reboot does not bring it back.
        activity.findViewById(R.id.enable_mon_fasting).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        // A reboot after switching off sets no alarm.
        boot();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
