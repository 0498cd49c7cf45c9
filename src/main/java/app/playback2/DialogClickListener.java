package app.playback2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;
import com.allevia.quran.main.MainActivity;

/**
 * Dialog button handler; action selects which dialog's answer this is.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final b_q_online activity;

    public DialogClickListener(b_q_online activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        b_q_online activity = this.activity;
        switch (this.action) {
            case 0:
                // Confirms discarding the timer: cancels the countdown, hides and resets its label
                // and icon, and clears timerSet. The next timer press then opens the picker
                // again.
                CountDownTimer countDownTimer = activity.secondaryTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                activity.timerText.setText("");
                activity.timerText.setVisibility(View.GONE);
                activity.timerText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_60));
                activity.timerIcon.setBackgroundResource(R.drawable.ic_baseline_timer_off_24);
                activity.timerSet = false;
                return;
            case 1:
                Intent intent = new Intent(activity, MainActivity.class);
                // Brings an existing MainActivity forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                return;
            default:
                // Reuses the stop button's own click handling.
                activity.stopButton.performClick();
                return;
        }
    }
}
