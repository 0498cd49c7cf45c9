package app.callbacks2;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Help;

import java.io.IOException;

public final class SoundTestListener implements View.OnClickListener {
    public final Help help;

    public SoundTestListener(Help help) {
        this.help = help;
    }

    @Override
    public void onClick(View view) {
        Help help = this.help;
        // Works as a toggle. When idle it relabels the button and prepares playback, showing
        // prepare errors on it. When playing it stops and relabels.
        if (!help.isMediaPlaying()) {
            help.testSoundFilesButton.setText(help.getString(R.string.sound_is_being_tested));
            try {
                help.prepareAudio(help);
            } catch (IOException e) {
                e.printStackTrace();
                help.testSoundFilesButton.setText(help.getString(R.string.sound_test_error));
            }
        } else if (help.mediaPlayer != null && help.isMediaPlaying()) {
            help.mediaPlayer.stop();
            help.testSoundFilesButton.setText(help.getString(R.string.sound_test_stopped));
        }
    }
}
