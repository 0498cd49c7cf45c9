/*
 * Maps a seek bar whose progress runs 0..120 onto an offset of -60..+60 minutes, previews the
 * shifted prayer time, and saves the chosen offset to the SeekBarPreference on confirm.
 * newInstance puts the preference key and time string in the arguments, onBindDialogView sets the
 * bar from the saved value, each progress change redraws the preview, and onDialogClosed writes
 * the result back.
 */
package dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.allevia.ghamdi.R;
import com.allevia.quran.prayer.preferences.SeekBarPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The dialog of one prayer's offset: a seek bar of -60..+60 minutes and the prayer time it gives.
 * The time passed in already holds the saved offset.
 */
public class TimeOffsetDialog extends PreferenceDialogFragmentCompat implements SeekBar.OnSeekBarChangeListener {
    private static final int RANGE = 60;
    private SeekBar seekBar;
    private TextView preview;

    public static TimeOffsetDialog newInstance(String key, String prayerTime) {
        TimeOffsetDialog dialog = new TimeOffsetDialog();
        Bundle args = new Bundle(2);
        args.putString(ARG_KEY, key);
        args.putString("time", prayerTime);
        dialog.setArguments(args);
        return dialog;
    }

    public void setTargetListener(Fragment fragment) {
        setTargetFragment(fragment, 0);
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        seekBar = view.findViewById(R.id.offset_seek_bar);
        preview = view.findViewById(R.id.offset_preview);
        seekBar.setMax(2 * RANGE);
        // Progress is the offset shifted by RANGE, so a saved offset of -15 gives progress 45.
        seekBar.setProgress(((SeekBarPreference) getPreference()).getValue() + RANGE);
        seekBar.setOnSeekBarChangeListener(this);
        showPreview();
    }

    private void showPreview() {
        int offset = seekBar.getProgress() - RANGE;
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        // Starts as the signed offset alone, such as "+10" or "-5", which is all the preview shows
        // if the time cannot be parsed.
        String text = (offset > 0 ? "+" : "") + offset;
        try {
            Calendar time = Calendar.getInstance();
            time.setTime(format.parse(requireArguments().getString("time")));
            // Only the difference from the saved offset is added: with a saved +5, a time of
            // "05:10 AM" and the bar at +10, five minutes are added, showing "05:15 AM  (+10)".
            time.add(Calendar.MINUTE, offset - ((SeekBarPreference) getPreference()).getValue());
            text = format.format(time.getTime()) + "  (" + text + ")";
        } catch (ParseException e) {
            // no time to show: the offset alone
        }
        preview.setText(text);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // A cancelled dialog leaves the preference unchanged.
        if (!positiveResult) {
            return;
        }
        int offset = seekBar.getProgress() - RANGE;
        SeekBarPreference preference = (SeekBarPreference) getPreference();
        // The preference's change listener can refuse the new offset, and then the saved value is
        // kept.
        if (preference.callChangeListener(offset)) {
            preference.setValue(offset);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        showPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
