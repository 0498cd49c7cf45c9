/*
 * Runs QuranReadingActivity end to end under HostRunner: its first start asks to download,
 * download answers yes and waits for the download task, and the reader then finishes and starts
 * itself again with a new intent. The test follows each next started intent, downloading a second
 * time for the page images, until a reader shows pages. It then checks paging, favourites, tafsir,
 * the search result and night mode against the default preferences. A second test points the
 * app.server system property at a closed port to check the failure dialog.
 */
package com.allevia.quran.reading.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.QuranSearchActivity;
import com.allevia.quran.reading.TafsirActivity;
import com.allevia.quran.reading.rtlpager.RtlViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.download3.QuranDatabase;
import host.HostRunner;

/** The mushaf reader; its first use downloads the data and the style's pages from the server. */
@RunWith(HostRunner.class)
public class QuranReadingActivityTest {
    /**
     * The preferences the reader writes its last page, favourites and night flag to.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Opens the reader, answers "yes" to its download question and waits for the download's end. */
    private static QuranReadingActivity download(Intent intent) throws InterruptedException {
        // By the end of setup the reader is showing its download question, which the next line
        // answers.
        QuranReadingActivity reader = Robolectric.buildActivity(QuranReadingActivity.class, intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 500 polls 20 ms apart (about 10 s), stopping early once the reader finishes or its
        // task reaches FINISHED; each idle delivers the progress and results the task posts to the
        // main looper.
        for (int i = 0; i < 500 && !reader.isFinishing() && reader.downloadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever the task posted last.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    @Test
    public void firstUseDownloadsThenShowsTheAskedPage() throws Exception {
        // Clearing the shared instance makes the reader open its database afresh instead of
        // reusing one from an earlier test.
        QuranDatabase.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranReadingActivity.class)
                .putExtra(Intent.EXTRA_TEXT, 5).putExtra("QuranPageThemValue", "quran_madina_green");
        QuranReadingActivity reader = download(intent);
        // After the first round the reader has finished to restart itself, with its loading bar at
        // 100 and the database file in place.
        assertTrue(reader.isFinishing());
        assertEquals(100, reader.loadingBar.getProgress());
        assertTrue(reader.getDatabasePath("quran_db").isFile());
        // The second round fetches the style's page images and again ends in a restart.
        reader = download(shadowOf(reader).getNextStartedActivity());
        assertTrue(reader.isFinishing());
        // The pages land in the recitation folder: the app's external files folder.
        assertEquals(reader.getExternalFilesDir(null) + "/", reader.recitationDir);
        assertTrue(new File(reader.recitationDir, "images/quran_madina_green/page604.png").isFile());

        reader = Robolectric.buildActivity(QuranReadingActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        RtlViewPager pager = reader.findViewById(R.id.quran_pager);
        assertEquals(604, pager.getAdapter().getCount());
        // Page 5 was asked for; pager items count from 0, so item 4 is shown.
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(9);
        // Moving to item 9 stores page 10, one more than the item, as the last page read.
        assertEquals(10, prefs.getInt(QuranReadingActivity.PREF_LAST_PAGE, 0));

        shadowOf(reader).clickMenuItem(R.id.action_fav);
        shadowOf(reader).clickMenuItem(R.id.action_fav);
        assertEquals("[10]", prefs.getString(QuranReadingActivity.PREF_FAVE_PAGES, ""));
        shadowOf(reader).clickMenuItem(R.id.action_tafsir);
        Intent tafsir = shadowOf(reader).getNextStartedActivity();
        assertEquals(TafsirActivity.class.getName(), tafsir.getComponent().getClassName());
        // Page 10 belongs to sura 2, so the tafsir screen gets both the sura and the page.
        assertEquals(2, tafsir.getIntExtra("suraForTafseer", 0));
        assertEquals(10, tafsir.getIntExtra("pageForTafseer", 0));

        shadowOf(reader).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(QuranSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search returns page 604, which the pager shows as item 603.
        shadowOf(reader).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, 604));
        assertEquals(603, pager.getCurrentItem());

        shadowOf(reader).clickMenuItem(R.id.mushaf_black_bg_option);
        assertTrue(prefs.getBoolean(QuranReadingActivity.PREF_NIGHT, false));
        // Night mode takes effect when the pages rebind; after this idle the shown page image
        // carries a color filter.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView page = pager.getChildAt(0).findViewById(R.id.page_image);
        assertNotNull(page.getDrawable().getColorFilter());
    }

    @Test
    public void anUnreachableServerShowsTheFailureDialog() throws Exception {
        // The old value is kept so the finally block can restore it for the other tests; nothing
        // listens on port 1 of the loopback address, so the connection fails.
        String server = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            QuranReadingActivity reader = download(new Intent(RuntimeEnvironment.getApplication(), QuranReadingActivity.class));
            AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(reader.getString(R.string.download_error), ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
            failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(reader.isFinishing());
            // A failed download leaves no database file behind.
            assertTrue(!reader.getDatabasePath("quran_db").exists());
        } finally {
            System.setProperty("app.server", server);
        }
    }
}
