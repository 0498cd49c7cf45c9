/*
 * Receives playback broadcasts for the b_q_online player screen and updates its views and flags.
 * Action 0 closes the screen with result 2, but only while the service is running. Any other
 * action reads a "service_type" status code from the intent and handles it in one branch per code.
 * Codes 0 to 3 set the play state, title and progress. Codes 9 to 12 show skip results and enable
 * the prev and next buttons again. The other codes show a message, set a title, close the screen
 * or restart the app.
 */
package app.playback2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;

public final class PlaybackReceiver extends BroadcastReceiver {
    public final int action;
    public final b_q_online activity;

    public PlaybackReceiver(b_q_online activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.action;
        b_q_online activity = this.activity;
        switch (i) {
            case 0:
                // When the service is not running, the broadcast is ignored.
                if (activity.isServiceRunning) {
                    activity.sendAction(7, 0);
                    activity.setResult(2, new Intent());
                    activity.viewsInitialized = true;
                    activity.finish();
                    return;
                }
                return;
            default:
                // An intent without this extra is handled as status 0. The values 9 to 13 are the
                // same numbers PlaybackTask passes to sendStatusToActivity.
                int intExtra = intent.getIntExtra("service_type", 0);
                if (intExtra == 0) {
                    // Status 0 marks playback as active and shows the title sent in the intent.
                    b_q_online.updatePlayState(activity, true);
                    activity.currentTitle = intent.getStringExtra("songTitle");
                    activity.updateTitle();
                } else if (intExtra == 1) {
                    int duration = intent.getIntExtra("mediaDuration", 0);
                    int position = intent.getIntExtra("mediaPosition", 0);
                    // The duration and position extras are multiplied by 1000 before they reach
                    // the seek bar and formatTime. For example, a duration of 90 sets the maximum
                    // to 90000.
                    activity.seekBar.setMax(duration * 1000);
                    activity.seekBar.setProgress(position * 1000);
                    activity.currentTimeText.setText(b_q_online.formatTime(activity, position * 1000));
                    activity.durationText.setText(b_q_online.formatTime(activity, duration * 1000));
                    // Status 1 sets the same progress and title as status 0, but marks playback as
                    // not active.
                    b_q_online.updatePlayState(activity, false);
                    activity.currentTitle = intent.getStringExtra("songTitle");
                    activity.updateTitle();
                } else if (intExtra == 2) {
                    // Status 2 clears isBackPressed, which statuses 5 and 13 set, and refreshes
                    // progress with playback marked active.
                    activity.isBackPressed = false;
                    int duration = intent.getIntExtra("mediaDuration", 0);
                    int position = intent.getIntExtra("mediaPosition", 0);
                    activity.seekBar.setMax(duration * 1000);
                    activity.seekBar.setProgress(position * 1000);
                    activity.currentTimeText.setText(b_q_online.formatTime(activity, position * 1000));
                    activity.durationText.setText(b_q_online.formatTime(activity, duration * 1000));
                    b_q_online.updatePlayState(activity, true);
                } else if (intExtra == 3) {
                    // Status 3 marks playback as stopped and rewinds the progress display to zero.
                    b_q_online.updatePlayState(activity, false);
                    activity.seekBar.setProgress(0);
                    activity.currentTimeText.setText("00:00");
                } else if (intExtra == 4) {
                    String message = activity.getString(R.string.headsetUnPlugged);
                    ImageView icon = b_q_online.speakerIcon;
                    activity.showToast(message);
                } else if (intExtra == 5) {
                    // Statuses 5 and 13 put an error message in the title and set isBackPressed.
                    activity.titleText.setText(activity.getString(R.string.text_reading_failed));
                    activity.isBackPressed = true;
                } else if (intExtra == 6) {
                    // Status 6 relaunches the app's launcher activity as a new task, which clears
                    // the existing task.
                    context.startActivity(Intent.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent()));
                } else if (intExtra == 7) {
                    String message = activity.getString(R.string.active_call);
                    ImageView icon = b_q_online.speakerIcon;
                    activity.showToast(message);
                    b_q_online.updatePlayState(activity, false);
                } else if (intExtra == 8) {
                    ImageView icon = b_q_online.speakerIcon;
                    // Status 8 closes the screen the same way action 0 does, but without checking
                    // isServiceRunning.
                    activity.sendAction(7, 0);
                    activity.setResult(2, new Intent());
                    activity.viewsInitialized = true;
                    activity.finish();
                } else if (intExtra == 9) {
                    // Statuses 9 to 12 each show their own toast and enable the skip buttons that
                    // ButtonClickListener disabled.
                    String message = activity.getString(R.string.next);
                    ImageView icon = b_q_online.speakerIcon;
                    activity.showToast(message);
                    activity.prevButton.setEnabled(true);
                    activity.nextButton.setEnabled(true);
                } else if (intExtra == 10) {
                    String message = activity.getString(R.string.last_file);
                    ImageView icon = b_q_online.speakerIcon;
                    activity.showToast(message);
                    activity.prevButton.setEnabled(true);
                    activity.nextButton.setEnabled(true);
                } else if (intExtra == 11) {
                    String message = activity.getString(R.string.prev);
                    ImageView icon = b_q_online.speakerIcon;
                    activity.showToast(message);
                    activity.prevButton.setEnabled(true);
                    activity.nextButton.setEnabled(true);
                } else if (intExtra == 12) {
                    String message = activity.getString(R.string.first_file);
                    ImageView icon = b_q_online.speakerIcon;
                    activity.showToast(message);
                    activity.prevButton.setEnabled(true);
                    activity.nextButton.setEnabled(true);
                } else if (intExtra == 13) {
                    activity.titleText.setText(activity.getString(R.string.network_problem));
                    activity.isBackPressed = true;
                } else if (intExtra == 14) {
                    // Statuses 14 and 15 only change the title text. Codes above 15 do nothing.
                    activity.titleText.setText(activity.getString(R.string.wait_alittle));
                } else if (intExtra == 15) {
                    activity.titleText.setText(activity.getString(R.string.wait_too_long_time));
                }
                return;
        }
    }
}
