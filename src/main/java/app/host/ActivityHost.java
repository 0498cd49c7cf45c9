/*
 * Handles the time picked on the offline player: it cancels any earlier countdown, starts one to
 * the next time the clock shows that time, and shows that time with the timer icon.
 */
package app.host;

import android.view.View;

import com.allevia.ghamdi.R;
import com.solravia.data.google.AudioPlayerActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Locale;

import app.prayer.CountdownActionTimer;
import app.holder.ActivityHolder;
import app.service.ServiceTarget;

/**
 * The offline player's sleep timer: at the time picked, CountdownActionTimer type 1 stops the
 * player and closes its screen.
 */
public final class ActivityHost implements TimePickerDialog.OnTimeSetListener, ServiceTarget {
    public final AudioPlayerActivity activity;

    public ActivityHost(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        AudioPlayerActivity a = activity;
        if (a.stop != null) {
            a.stop.cancel();
        }
        // The delay comes from ActivityHolder.millisUntil, so a time not after now counts down to
        // tomorrow; the second passed by the picker is ignored.
        a.stop = new CountdownActionTimer(this, ActivityHolder.millisUntil(hourOfDay, minute), 1).start();
        a.timerActive = true;
        a.timertxt.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
        a.timertxt.setVisibility(View.VISIBLE);
        a.timertxt.setTextColor(a.getResources().getColor(R.color.colorPrimary));
        a.timer_img.setBackgroundResource(R.drawable.ic_baseline_timer_24);
    }
}
