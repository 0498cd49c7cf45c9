/*
 * Reacts to a broadcast by rebuilding alarm state: it runs a PauseHandler pass with a shared alarm
 * object, then schedules the athan alarm through ServiceHolder in the same way PrayerReceiver
 * does.
 */
package com.allevia.quran.reminders;

import app.delegate.DelegatingHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.ContextHolder;

import com.google.android.gms.internal.ads.r02;

import prayer.PrayerTimes;

import logging.LogProvider;

import app.ui.bindings.ServiceHolder;

import app.adapter.PauseHandler;

public final class RescheduleReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogProvider.tag("a_testing");

        if (intent != null) {
            intent.getAction();
        }
        Object[] noArgs = new Object[0];
        DelegatingHandler.log(noArgs);

        ContextHolder contextHolder = new ContextHolder(context, 4);
        r02 alarms = new r02(context);
        PrayerTimes prefsDataSource = new PrayerTimes(context);
        
        // PauseHandler runs before scheduling, and both use the same context holder and alarm
        // object.
        new PauseHandler(contextHolder, 3, alarms).run();
        new ServiceHolder(contextHolder, alarms, prefsDataSource, 18).scheduleAthanAlarm();
    }
}
