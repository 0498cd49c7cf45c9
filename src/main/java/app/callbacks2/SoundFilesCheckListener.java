/*
 * Checks the sound directory when pressed. It hides the other help controls, verifies the
 * directory through FileUtil and shows a found or not-found message. Only when verification passes
 * does it start BackgroundTask with argument 1.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Help;
import storage.FileUtil;
import tasks.BackgroundTask;

public final class SoundFilesCheckListener implements View.OnClickListener {
    public final Help help;

    public SoundFilesCheckListener(Help help) {
        this.help = help;
    }

    @Override
    public void onClick(View view) {
        help.checkSoundFilesButton.setVisibility(View.GONE);
        help.pressToValidateText.setVisibility(View.GONE);
        help.testSoundFilesText.setVisibility(View.GONE);
        help.testSoundFilesButton.setVisibility(View.GONE);
        help.downloadSoundFilesButton.setVisibility(View.GONE);
        if (FileUtil.verifyFile(help, FileUtil.getSoundDirectory(help), 91668074L, false)) {
            help.checkSoundFilesText.setText(R.string.sound_files_found);
            new BackgroundTask(help, 1).execute(new Object());
        } else {
            help.checkSoundFilesText.setText(R.string.sound_files_Not_found);
        }
        help.checkSoundFilesText.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after this handler, once the result text is visible,
        // bringing that text into view.
        help.scrollView.post(() -> help.scrollView.fullScroll(View.FOCUS_DOWN));
    }
}
