/*
 * Builds QuranSuraActivity from the intent the main menu would build for a reciter of the qlist
 * asset, then runs its downloads under HostRunner. Each download is awaited through the screen's
 * isRunning flag. Cases cover one sura downloaded, streamed and deleted after confirmation; all
 * suras downloaded and then deleted; and late progress from a stopped task. reciterIntent and
 * pressOk are public static so other tests reuse them.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;

import app.download2.DownloadFileTask;
import app.download2.DownloadItem;
import app.download2.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.HostRunner;

/** A reciter's suras from slist.txt; download one or all from the server, stream, delete one or all. */
@RunWith(HostRunner.class)
public class ReciterSurasTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent the main menu builds for a reciter of qlist.txt (MainActivity.openReciter). */
    public static Intent reciterIntent(Application app, String server) throws Exception {
        // Gives getExternalFilesDir a place, under which the screen keeps quran_online.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        // Read from the source tree relative to the working directory. Columns are
        // comma-separated: 0 the server key, 1 the name, 3 the web link.
        for (String line : Files.readAllLines(new File("src/main/assets/qlist/qlist.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] columns = line.split(",");
            if (columns[0].equals(server)) {
                return new Intent(app, QuranSuraActivity.class).putExtra("RecitesServer", server)
                        .putExtra("RecitesName", columns[1]).putExtra("Web_link", columns[3]).putExtra("is_online", true);
            }
        }
        // An unknown server fails with its key as the message.
        throw new AssertionError(server);
    }

    @Test
    public void listsTheSurasDownloadsOneAndStreamsAnother() throws Exception {
        QuranSuraActivity screen = Robolectric.buildActivity(QuranSuraActivity.class, reciterIntent(app, "s_gmd")).setup().get();
        assertEquals(6, screen.listView.getAdapter().getCount());

        View row = screen.listView.getAdapter().getView(0, null, screen.listView);
        // The row's download icon fetches 001.mp3 into quran_online/s_gmd.
        row.findViewById(R.id.img_songs_online_download).performClick();
        File sura = new File(app.getExternalFilesDir(null), "quran_online/s_gmd/001.mp3");
        awaitDownloads(screen);
        // More than 1000 bytes shows real content arrived, not an empty file.
        assertTrue(sura.length() > 1000);
        // A new row view is built because the old one predates the download.
        View downloaded = screen.listView.getAdapter().getView(0, null, screen.listView);
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.img_songs_online_play).getVisibility());

        // Streaming row 1 sends the player RecitesAYA 1, the position unchanged.
        screen.listView.performItemClick(screen.listView, 1, 0);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(b_q_online.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("RecitesAYA", -1));

        // Delete asks first: No keeps the sura, Ok deletes it.
        downloaded.findViewById(R.id.img_songs_online_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No keeps the file. The same row view is then reused for the confirmed delete.
        assertTrue(sura.exists());
        downloaded.findViewById(R.id.img_songs_online_delete).performClick();
        pressOk();
        assertFalse(sura.exists());
    }

    @Test
    public void downloadsAllOneAfterAnotherThenDeletesAll() throws Exception {
        ActivityController<QuranSuraActivity> controller = Robolectric.buildActivity(QuranSuraActivity.class, reciterIntent(app, "hthfi")).setup();
        QuranSuraActivity screen = controller.get();
        File folder = new File(app.getExternalFilesDir(null), "quran_online/hthfi");
        // Download all asks first; pressOk confirms it.
        screen.downloadAllButton.performClick();
        pressOk();
        awaitDownloads(screen);

        // Only .mp3 names are counted, so other files in the folder do not change the result.
        assertEquals(4, folder.list((dir, name) -> name.endsWith(".mp3")).length);
        assertEquals(100, screen.downloadAllProgress.getProgress());
        assertEquals(View.GONE, screen.downloadAllLayout.getVisibility());
        assertEquals(View.GONE, screen.downloadAllButton.getVisibility());

        screen.deleteAllButton.performClick();
        pressOk();
        // Delete all removes the reciter's folder itself and swaps the buttons back.
        assertFalse(folder.exists());
        assertEquals(View.VISIBLE, screen.downloadAllButton.getVisibility());
        assertEquals(View.GONE, screen.deleteAllButton.getVisibility());
        controller.destroy();
    }

    /** Progress that a stopped download posted before its stop reaches no screen. */
    @Test
    public void progressArrivingAfterAStopIsDropped() throws Exception {
        QuranSuraActivity screen = Robolectric.buildActivity(QuranSuraActivity.class, reciterIntent(app, "hthfi")).setup().get();
        // A separate manager with the screen as its listener; the task is built but never
        // executed.
        DownloadManager manager = new DownloadManager();
        manager.listeners.add(screen);
        DownloadFileTask task = manager.task = new DownloadFileTask(new DownloadItem("http://127.0.0.1:1/001.mp3", "001.mp3", "1"), manager);
        // reset stops the manager first, so the progress of 50 posted afterwards must leave the
        // bar at 0.
        manager.reset();
        task.onProgressUpdate(new Integer[] {50});
        assertEquals(0, screen.downloadAllProgress.getProgress());
    }

    /** Presses OK on the dialog showing (the app uses both AlertDialog kinds). */
    public static void pressOk() {
        // The latest dialog may be a platform or an androidx AlertDialog. Each is cast to its own
        // class, and both take the same BUTTON_POSITIVE value.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        // Runs what the button's handler posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitDownloads(QuranSuraActivity screen) throws InterruptedException {
        // Waits at most 200 rounds of 20 ms plus idling; the assertion after it reports a download
        // still running.
        for (int i = 0; i < 200 && screen.isRunning; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(screen.isRunning);
    }
}
