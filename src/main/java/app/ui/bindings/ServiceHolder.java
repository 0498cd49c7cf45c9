package app.ui.bindings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.allevia.quran.reminders.PrayerReceiver;
import com.google.android.gms.internal.ads.r02;
import app.util.PrayerAndResourceUtils;

import inflation.InflateCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TimeZone;

import runtime.Preconditions;

import logging.LogProvider;

import logging.LogTree;

import parcel.ViewBinder;
import prayer.PrayerTimes;

/**
 * One class serves many roles. kind records which constructor built the instance, and primary,
 * secondary and tertiary hold that role's objects. Methods cast these fields to the types their
 * role expects, so calling a method meant for another kind throws ClassCastException.
 * The live roles are kind 18, the athan alarm scheduler (scheduleAthanAlarm), and kind 15, the
 * asynchronous layout inflater (inflateAsync); the other roles are in ServiceHolderLeftOut.
 */
public final class ServiceHolder {
    public static ServiceHolder sharedInstance;
    public final int kind;
    public final Object primary;
    public Object secondary;
    public Object tertiary;

    public ServiceHolder(ViewGroup group, AppCompatTextView view, View view1, AppCompatTextView view2, int kind){
        this.kind = kind;
        this.secondary = view;
        this.tertiary = view1;
        this.primary = view2;
    }

    public ServiceHolder(Object primary, int kind, Object secondary){
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ServiceHolder(Object primary, Object secondary, Object tertiary, int kind){
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
  
    /**
     * Kind 15 for inflateAsync: androidx's AsyncLayoutInflater (its inflate thread, request pool and
     * main-thread handler were merged into this class).
     */
    public ServiceHolder(Context context) {
        this.kind = 15;
        this.primary = new AsyncLayoutInflater(context);
    }

    /**
     * Kind 15 holder. Inflates the layout off the main thread (on it, if that fails) and hands the
     * view to the listener on the main thread.
     */
    public final void inflateAsync(int i, @Nullable ViewGroup viewGroup, @NonNull InflateCallback listener) {
        ((AsyncLayoutInflater) this.primary).inflate(i, viewGroup, (view, resId, parent) -> listener.bindView(resId, view, parent));
    }

    /**
     * Cancels any existing alarm, then sets one for the next prayer time, but only if the athan
     * preference is on. Both PendingIntents use request code 1002, so they refer to the same
     * alarm.
     */
    public final void scheduleAthanAlarm() {
        final r02 alarms = (r02) this.secondary;

            alarms.getClass();
            Context context = (Context) alarms.D;
            Intent intent = new Intent(context, PrayerReceiver.class);
            // FLAG_NO_CREATE returns null when no such alarm exists, so cancel runs only when one
            // does.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1002, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) alarms.E;
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }

            // With the preference off (the default), the method ends after the cancel and leaves
            // no alarm set.
            if (!PreferenceManager.getDefaultSharedPreferences(((app.util.ContextHolder) this.primary).context).getBoolean("com.allevia.quarn.PREF_ATHAN", false)) {
                LogProvider.tag("a_testing").getClass();
                LogTree.log(new Object[0]);
                return;
            }

            ArrayList times = PrayerAndResourceUtils.todayPrayerTimes(((PrayerTimes) this.tertiary).times);
            // Locale.ENGLISH keeps the AM/PM marker parseable whatever the device language, as in
            // "05:30 PM". The times are the saved city's clock.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(ViewBinder.getTimeZoneId(((PrayerTimes) this.tertiary).times)));
            int size = times.size();
            int i = 0;
            Calendar calendar;
            // Picks the first time later than now. If none qualifies, it falls back to the first
            // entry parsed with the flag set to true. An empty list throws NoSuchElementException.
            while (true) {
                if (i >= size) {
                    if (times.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    Object first = times.get(0);
                    Preconditions.checkValueNotNull(first, "first(...)");
                    calendar = PrayerTimes.toCalendar(simpleDateFormat, (String) first, true);
                    break;
                }
                String time = (String) times.get(i);
                Preconditions.checkNotNull(time);
                // The entry at index 1 is skipped.
                if (PrayerTimes.toCalendar(simpleDateFormat, time, false).after(Calendar.getInstance()) && i != 1) {
                    calendar = PrayerTimes.toCalendar(simpleDateFormat, time, false);
                    break;
                }
                i++;
            }
            app.delegate.DelegatingHandler tree = LogProvider.tag("a_testing");
            Date date = calendar.getTime();
            calendar.getTimeInMillis();
            Objects.toString(date);
            tree.getClass();
            LogTree.log(new Object[0]);
            long timeInMillis = calendar.getTimeInMillis();
            Intent intent2 = new Intent(context, PrayerReceiver.class);
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1002, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Preconditions.checkNotNull(broadcast);
            // Type 0 is RTC_WAKEUP: the time is in wall-clock millis, and the alarm may fire in
            // idle mode. FLAG_UPDATE_CURRENT reuses the request-code-1002 intent.
            alarmManager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
    }
}
