package app.listeners;

import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.allevia.quran.hadithToday.ActivityHadithToday;

/**
 * The hadith font-size bar (kind 1): progress / 3 is the size in sp, the inverse of the
 * size * 3 that TaskRunnable kind 4 sets when the screen opens. A size the user picks is saved
 * as a String under the key getFontSize reads.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ActivityHadithToday activity;

    public SeekBarListener(int kind, ActivityHadithToday activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int size = progress / 3;
        activity.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        activity.translatedMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Only a user's move is saved: the screen's own setProgress(0) before restoring the size
        // would otherwise overwrite the saved size with 0.
        if (fromUser) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("com.allevia.quarn.PREF_HADITH_FONT_SIZE", "" + size).apply();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
