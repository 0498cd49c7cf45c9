/*
 * Runs the positive-button action of a dialog shown by the audio player, chosen by mode, against
 * the AudioPlayerActivity passed in.
 */
package app.playback;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;
import com.solravia.data.google.AudioPlayerActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // 0: click stop, 1: cancel the sleep timer, other: open the main screen
    public final int mode;
    public final AudioPlayerActivity activity;

    public DialogClickListener(AudioPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Stopping is done by simulating a tap, so the stop button's own click listener
                // runs exactly as for a real tap.
                activity.btnstop.performClick();
                break;

            case 1:
                // The stop timer may never have been created, hence the null check. Clearing
                // timerActive at the end makes the next sleep-timer tap in ControlClickListener
                // open the picker again.
                if (activity.stop != null) {
                    activity.stop.cancel();
                }

                activity.timertxt.setText("");
                activity.timertxt.setVisibility(View.GONE);
                activity.timertxt.setTextColor(activity.getResources().getColor(R.color.overlay_dark_60));
                activity.timer_img.setBackgroundResource(R.drawable.ic_baseline_timer_off_24);
                activity.timerActive = false;
                break;

            default:
                Intent intent = new Intent(activity, MainActivity.class);
                // REORDER_TO_FRONT brings an existing main screen forward instead of stacking a
                // new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                break;
        }
    }
}
