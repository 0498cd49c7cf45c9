/*
 * Applies broadcasts from the playback side to the AudioPlayerActivity's views. Mode 0 closes the
 * player on any broadcast while running is set. Any other mode reads the integer extra
 * service_type and, for values 0 to 12, updates the title, seek bar, time labels, play state or
 * skip buttons, or closes or restarts the app. Other values only update audioIndex.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allevia.ghamdi.R;
import com.solravia.data.google.AudioPlayerActivity;

public final class PlaybackStateReceiver extends BroadcastReceiver {

    public final int mode;
    public final AudioPlayerActivity activity;

    public PlaybackStateReceiver(AudioPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AudioPlayerActivity a = activity;
        switch (mode) {
            case 0:
                // Nothing happens unless running is set. The close steps match
                // ControlClickListener mode 5 except for result code 2.
                if (a.running) {
                    a.sendCommand(7, 0);
                    a.setResult(2, new Intent());
                    a.isReceiverRegistered = true;
                    a.finish();
                }
                break;

            default:
                int conf = intent.getIntExtra("service_type", 0);
                // audioIndex is read before the dispatch and keeps its old value when the extra is
                // missing, so any service_type can carry the current file.
                a.audioIndex = intent.getIntExtra("currentFile", a.audioIndex);

                if (conf == 0) {
                    AudioPlayerActivity.setPlayState(a, true);
                    a.updateTitle();

                } else if (conf == 1) { //redraw SeekBar and timer
                    int duration, position;

                    duration = intent.getIntExtra("mediaDuration", 0);
                    position = intent.getIntExtra("mediaPosition", 0);

                    // Duration and position are multiplied by 1000 for the seek bar and
                    // formatTime; mediaPosition 75 gives progress 75000 and formatTime receives
                    // 75000.
                    a.seekBar.setMax(duration * 1000);
                    a.seekBar.setProgress(position * 1000);

                    a.currentTime.setText(AudioPlayerActivity.formatTime(a, position * 1000));
                    a.duration.setText(AudioPlayerActivity.formatTime(a, duration * 1000));

                    AudioPlayerActivity.setPlayState(a, false);
                    a.updateTitle();

                } else if (conf == 2) { //redraw SeekBar and timer
                    // Same redraw as type 1, except play state is set true and the title is left
                    // alone.
                    int duration, position;

                    duration = intent.getIntExtra("mediaDuration", 0);
                    position = intent.getIntExtra("mediaPosition", 0);

                    a.seekBar.setMax(duration * 1000);
                    a.seekBar.setProgress(position * 1000);

                    a.currentTime.setText(AudioPlayerActivity.formatTime(a, position * 1000));
                    a.duration.setText(AudioPlayerActivity.formatTime(a, duration * 1000));

                    AudioPlayerActivity.setPlayState(a, true);

                } else if (conf == 3) {
                    AudioPlayerActivity.setPlayState(a, false);
                    // Type 3 resets progress and the elapsed label but leaves the duration label
                    // unchanged.
                    a.seekBar.setProgress(0);
                    a.currentTime.setText("00:00");

                } else if (conf == 4) {
                    a.showToast(a.getString(R.string.headsetUnPlugged));

                } else if (conf == 5) {
                    a.title.setText(a.getString(R.string.text_reading_failed));

                } else if (conf == 6) {
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    // makeRestartActivityTask clears the current task and starts the package's
                    // launch activity afresh.
                    i = Intent.makeRestartActivityTask(i.getComponent());
                    context.startActivity(i);

                } else if (conf == 7) {
                    a.showToast(a.getString(R.string.active_call));
                    AudioPlayerActivity.setPlayState(a, false);

                } else if (conf == 8) {

                    a.sendCommand(7, 0);
                    a.setResult(2, new Intent());
                    a.isReceiverRegistered = true;
                    a.finish();

                } else if (conf == 9) {
                    a.showToast(a.getString(R.string.next));
                    // Types 9 to 12 each end a skip begun by ControlClickListener mode 1 or 4.
                    // They re-enable both buttons and say which way the skip went, or that the
                    // first or last file was reached.
                    a.btnPrev.setEnabled(true);
                    a.btnNext.setEnabled(true);

                } else if (conf == 10) {
                    a.showToast(a.getString(R.string.last_file));
                    a.btnPrev.setEnabled(true);
                    a.btnNext.setEnabled(true);

                } else if (conf == 11) {
                    a.showToast(a.getString(R.string.prev));
                    a.btnPrev.setEnabled(true);
                    a.btnNext.setEnabled(true);

                } else if (conf == 12) {
                    a.showToast(a.getString(R.string.first_file));
                    a.btnPrev.setEnabled(true);
                    a.btnNext.setEnabled(true);
                }
                break;

        }
    }
}
