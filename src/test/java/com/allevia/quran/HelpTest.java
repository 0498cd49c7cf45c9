/*
 * Builds Help as the system would, taps its check button, and waits until the validation text
 * shows or the pack file is gone. The one test takes a pack through three states: absent,
 * well-formed and of the expected size, then with one byte overwritten. Pressing download on the
 * damaged pack deletes it and restarts at the splash screen. writePack builds the pack cheaply,
 * leaving its runs of zeros as a hole.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.solravia.data.google.OfflinePlayerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipOutputStream;

/** Help (started as Android would) checks the audio pack, validates it, test-plays it, and deletes a damaged one. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File pack;

    private Help check() throws InterruptedException {
        Help help = Robolectric.buildActivity(Help.class, new Intent(app, Help.class)).setup().get();
        help.checkSoundFilesButton.performClick();
        // Gives up after 200 rounds of 10 ms plus looper idling. It stops early when no pack
        // exists, since then nothing is validated, or once the validation text is visible.
        for (int i = 0; i < 200 && pack.exists() && help.validateSoundFilesText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return help;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void checkValidateTestPlayAndDelete() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        // The OBB name the app looks for; kept in a field so check can see whether it exists.
        pack = new File(app.getObbDir(), "main.6.com.allevia.ghamdi.obb");
        Help help = check();
        assertEquals(app.getString(R.string.sound_files_Not_found), text(help.checkSoundFilesText));
        assertEquals(View.GONE, help.testSoundFilesButton.getVisibility());

        writePack(pack);
        help = check();
        assertEquals(app.getString(R.string.sound_files_found), text(help.checkSoundFilesText));
        assertEquals(app.getString(R.string.sound_files_valid), text(help.validateSoundFilesText));
        assertEquals(View.VISIBLE, help.testSoundFilesButton.getVisibility());
        // Every media source reports a 60,000 ms duration, so the player can prepare and start
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        help.testSoundFilesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isMediaPlaying());
        assertEquals(app.getString(R.string.sound_is_being_tested), text(help.testSoundFilesButton));
        // A second tap on the same button stops playback and relabels it.
        help.testSoundFilesButton.performClick();
        assertFalse(help.isMediaPlaying());
        assertEquals(app.getString(R.string.sound_test_stopped), text(help.testSoundFilesButton));

        try (RandomAccessFile file = new RandomAccessFile(pack, "rw")) {
            file.seek(40); // inside 001.mp3, the first entry
            // One changed byte inside the entry is enough for the next check to report the pack
            // damaged.
            file.write(7);
        }
        help = check();
        assertEquals(app.getString(R.string.sound_files_damaged), text(help.validateSoundFilesText));
        assertEquals(View.VISIBLE, help.downloadSoundFilesButton.getVisibility());
        help.downloadSoundFilesButton.performClick();
        assertFalse(pack.exists());
        Intent restart = shadowOf(help).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the splash starts in a cleared task, so Help is not left
        // behind it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** A stored zip holding 001.mp3, padded to the pack's size (91,668,074 bytes); the zeros are left as a hole in the file. */
    static void writePack(File file) throws IOException {
        // The OBB directory may not exist yet; the result of mkdirs is not needed.
        file.getParentFile().mkdirs();
        long padding = 0;
        // Pass one writes both entries with a zero-size padding entry, so all headers are already
        // counted. Pass two grows the padding by the shortfall and lands exactly on the target
        // size.
        for (int pass = 0; pass < 2; pass++) {
            try (RandomAccessFile out = new RandomAccessFile(file, "rw"); ZipOutputStream zip = new ZipOutputStream(new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    // Single bytes are always written, so headers are never skipped.
                    out.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    // A buffer that is all zeros only moves the file pointer, leaving a sparse
                    // gap. setLength then makes the file end at the pointer even when the last
                    // call only seeked.
                    boolean zeros = true;
                    for (int i = off; i < off + len && zeros; i++) zeros = b[i] == 0;
                    if (zeros) out.seek(out.getFilePointer() + len); else out.write(b, off, len);
                    out.setLength(out.getFilePointer());
                }
            })) {
                // "rw" does not shorten an existing file, so leftovers from pass one or an earlier
                // run are cut off first.
                out.setLength(0);
                OfflinePlayerTest.stored(zip, "001.mp3", new byte[1 << 20], 4096);
                OfflinePlayerTest.stored(zip, "padding", new byte[1 << 20], padding);
            }
            // If pass one ends at 1,100,000 bytes, padding becomes 90,568,074 and pass two ends at
            // 91,668,074.
            padding += 91_668_074L - file.length();
        }
    }
}
