/*
 * Turns the time picked on the online player into a countdown on the b_q_online screen, replacing
 * any earlier one, and shows the time with the timer icon. millisUntil is also used by the offline
 * player's handler.
 */
package app.holder;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import app.prayer.CountdownActionTimer;
import app.service.ServiceTarget;

/**
 * The online player's sleep timer (kind 19): at the time picked, CountdownActionTimer (type 4)
 * stops the player and closes its screen.
 */
public final class ActivityHolder implements TimePickerDialog.OnTimeSetListener, ServiceTarget {
    public final int kind;
    public final b_q_online activity;

    public ActivityHolder(int kind, b_q_online activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Milliseconds from now to the next time the clock shows hour:minute, today or tomorrow.
     */
    public static long millisUntil(int hourOfDay, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar at = (Calendar) now.clone();
        // Seconds and milliseconds are zeroed so the target falls exactly on the picked minute.
        at.set(Calendar.HOUR_OF_DAY, hourOfDay);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A target not after now moves to tomorrow: at 22:30:00, picking 07:15 gives 31,500,000 ms
        // (8 h 45 min), while picking 22:30 gives about 24 hours.
        if (!at.after(now)) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis() - now.getTimeInMillis();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        b_q_online a = activity;
        // Any earlier countdown is cancelled before the field is overwritten, since after that the
        // screen holds no reference to it.
        if (a.secondaryTimer != null) {
            a.secondaryTimer.cancel();
        }
        a.secondaryTimer = new CountdownActionTimer(this, millisUntil(hourOfDay, minute), 4).start();
        a.timerSet = true;
        // Locale.US keeps ASCII digits; hour 7, minute 5 show as "07:05". The picked second is not
        // used.
        a.timerText.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
        a.timerText.setVisibility(View.VISIBLE);
        a.timerText.setTextColor(a.getResources().getColor(R.color.colorPrimary));
        a.timerIcon.setBackgroundResource(R.drawable.ic_baseline_timer_24);
    }
}
