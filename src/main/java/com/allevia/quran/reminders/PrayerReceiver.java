/*
 * Handles an athan alarm broadcast by first scheduling the next athan alarm, then finding which of
 * today's prayer times has just arrived. Unless that time is Sunrise or Sunset, it starts
 * PrayerService with a message, index and name for the prayer. From Android 8 the service is
 * started as a foreground service through NotificationChannels, before that as an ordinary service
 * on the application context.
 */
package com.allevia.quran.reminders;

import app.delegate.DelegatingHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util.ContextHolder;

import com.google.android.gms.internal.ads.r02;
import app.util.PrayerAndResourceUtils;

import parcel.ViewBinder;
import prayer.PrayerTimes;

import logging.LogProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import app.ui.bindings.ServiceHolder;

import app.reminders.alerts.NotificationChannels;

public final class PrayerReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogProvider.tag("PRAYER_TEST");
        DelegatingHandler.log(new Object[]{System.currentTimeMillis()});

        ContextHolder contextHolder = new ContextHolder(context, 4);
        r02 alarms = new r02(context);
        PrayerTimes settingsProvider = new PrayerTimes(context);
        // Scheduling comes before everything else, so the alarm chain goes on even when this
        // broadcast stops early at Sunrise.
        new ServiceHolder(contextHolder, alarms, settingsProvider, 18).scheduleAthanAlarm();

        ArrayList prayers = PrayerAndResourceUtils.todayPrayerTimes(context);
        // Each time string is checked through a 12-hour formatter with English AM/PM markers in
        // the app's chosen time zone, not the device default.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone(ViewBinder.getTimeZoneId(context)));
        // The loop finds the next time after now (-1: none left today).
        int currentPrayerIndex = -1;
        for (int i = 0; i < prayers.size(); i++) {
            String time = (String) prayers.get(i);
            boolean match = PrayerAndResourceUtils.isLaterToday(formatter, time);
            if (match) {
                currentPrayerIndex = i;
                break;
            }
        }

        // The time that has come is the one before the next: list 0 Fajr, 1 Sunrise, 2 Dhuhr, 3 Asr,
        // 4 Sunset, 5 Maghrib, 6 Isha gives prayer 0 Fajr .. 4 Isha; -2 is Sunrise, or Sunset where
        // the method puts Maghrib after it.
        int[] cur = {4, 0, -2, 1, 2, -2, 3};
        // Example: with Dhuhr passed and Asr still ahead, the loop stops at 3 and cur[3] gives 1,
        // Dhuhr. When the next time is Fajr, or nothing is left today (-1), index 0 gives 4, Isha.
        currentPrayerIndex = cur[currentPrayerIndex == -1 ? 0 : currentPrayerIndex];
        // Sunrise stops here without starting the service.
        if (currentPrayerIndex == -2) {
            LogProvider.tag("PRAYER_TEST");
            DelegatingHandler.log(new Object[0]);
            return;
        }
        String currentPrayerName = "";
        // The indices are the five prayers in order.
        switch (currentPrayerIndex) {
            case 0:
                currentPrayerName = "الفجر";
                break;
            case 1:
                currentPrayerName = "الظهر";
                break;
            case 2:
                currentPrayerName = "العصر";
                break;
            case 3:
                currentPrayerName = "المغرب";
                break;
            case 4:
                currentPrayerName = "العشاء";
                break;
            default:
                currentPrayerName = "الصلاة";
                break;
        }
        // The message is a fixed Arabic announcement line, a newline, then the prayer's Arabic
        // name.
        String athanMessage = "حان الآن ميقات صلاة\n" + currentPrayerName;

        LogProvider.tag("PRAYER_TEST");
        DelegatingHandler.log(new Object[]{Integer.valueOf(currentPrayerIndex), currentPrayerName});

        Intent serviceIntent = new Intent(context, PrayerService.class);
        serviceIntent.setAction("com.allevia.quran.prayer.ACTION_START");
        serviceIntent.putExtra("message", athanMessage);
        // The receiving service gets the prayer both as its index (0 to 4) and as its Arabic name,
        // besides the full message.
        serviceIntent.putExtra("prayerIndex", currentPrayerIndex);
        serviceIntent.putExtra("prayerName", currentPrayerName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.startForegroundService(context.getApplicationContext(), serviceIntent);
        } else {
            Context appContext = context.getApplicationContext();
            appContext.startService(serviceIntent);
        }
    }
}
