package widget;

import android.widget.SeekBar;

import com.allevia.quran.listening.b_q_online;
import com.solravia.data.google.AudioPlayerActivity;

/**
 * The players' seek bars. Mode 2 serves AudioPlayerActivity, mode 3 b_q_online. The bar counts
 * milliseconds, as the services seek in milliseconds: a drag shows the time under the thumb, and
 * letting go sends the seek command.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object activity;

    public SeekBarListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the status broadcasts already comes with its time text.
        if (!fromUser) {
            return;
        }
        if (mode == 2) {
            AudioPlayerActivity a = (AudioPlayerActivity) activity;
            a.currentTime.setText(AudioPlayerActivity.formatTime(a, progress));
        } else {
            b_q_online a = (b_q_online) activity;
            a.currentTimeText.setText(b_q_online.formatTime(a, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mode == 2) {
            ((AudioPlayerActivity) activity).sendCommand(4, seekBar.getProgress());
        } else {
            ((b_q_online) activity).sendAction(4, seekBar.getProgress());
        }
    }
}
