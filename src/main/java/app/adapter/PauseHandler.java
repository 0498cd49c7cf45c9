package app.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.util.ContextHolder;

import com.allevia.ghamdi.R;
import com.allevia.quran.reminders.AutoAzkarReceiver;
import com.google.android.gms.internal.ads.r02;

/**
 * Kind 3: sets the next azkar reminder alarm while reminders are on, at the interval whose radio
 * button id is saved in PREF_REMIND. run, schedule and start do the same.
 */
public final class PauseHandler implements Runnable {
    public final ContextHolder holder;
    public final int kind;
    public final r02 alarms;

    public PauseHandler(ContextHolder holder, int kind, r02 alarms) {
        this.holder = holder;
        this.kind = kind;
        this.alarms = alarms;
    }

    @Override
    public void run() {
        Context context = holder.context;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.allevia.quarn.PREF_REMIND_STATUS", false)) {
            return;
        }
        String selected = PreferenceManager.getDefaultSharedPreferences(context).getString("com.allevia.quarn.PREF_REMIND", "0");
        // Unknown or unset ids give 15 minutes.
        int minutes = String.valueOf(R.id.rdb_30).equals(selected) ? 30 : 15;
        // Request code 1001, no action and FLAG_IMMUTABLE, as the cancel in ReminderToggleListener
        // looks it up.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1001, new Intent(context, AutoAzkarReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) alarms.E).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + minutes * 60_000L, pendingIntent);
    }

    public void schedule() {
        run();
    }

    public void start() {
        run();
    }
}
