package tasks;

import android.os.AsyncTask;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Help;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Kind 1, started by Help's check button once the audio pack is found: reads every entry of the
 * main expansion file (main.6.&lt;package&gt;.obb) and compares its CRC with the one the zip
 * stores. The result goes into Help's validation text; a sound pack shows the test controls again,
 * a damaged one the delete button.
 */
public final class BackgroundTask extends AsyncTask<Object, Void, Boolean> {
    public final Help help;
    public final int kind;

    public BackgroundTask(Help help, int kind) {
        this.help = help;
        this.kind = kind;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        File file = new File(help.getObbDir(), "main." + 6 + "." + help.getPackageName() + ".obb");
        byte[] buf = new byte[256 * 1024];
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getCrc() == -1L) {
                    continue;
                }
                CRC32 crc32 = new CRC32();
                try (InputStream in = zip.getInputStream(entry)) {
                    int read;
                    while ((read = in.read(buf)) != -1) {
                        crc32.update(buf, 0, read);
                    }
                }
                if (crc32.getValue() != entry.getCrc()) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean valid) {
        if (help.destroyed) {
            return;
        }
        help.validateSoundFilesText.setText(valid ? R.string.sound_files_valid : R.string.sound_files_damaged);
        help.validateSoundFilesText.setVisibility(View.VISIBLE);
        if (valid) {
            help.testSoundFilesText.setVisibility(View.VISIBLE);
            help.testSoundFilesButton.setVisibility(View.VISIBLE);
        } else {
            help.downloadSoundFilesButton.setVisibility(View.VISIBLE);
        }
    }
}
