/*
 * Builds ActivityHadithToday under HostRunner and checks that the built-in hadith shows, that a
 * translation request fills the translated view, and that sharing wraps both texts. Seven taps on
 * the toolbar title save the hadith as one note, and fourteen taps still leave one note. Other
 * tests cover the no-connection text, both for a server that refuses connections and for no active
 * network. They also cover the font size set by the seek bar, which is saved and restored.
 * Translation runs asynchronously and is awaited through waitForTranslation.
 */
package com.allevia.quran.hadithToday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import host.HostRunner;

import app.db.NotesContract;

/** The saved (here the built-in) hadith, its translation from the app's server, sharing it, and seven taps on the title saving it as a note. */
@RunWith(HostRunner.class)
public class HadithTodayTest {

    @Test
    public void translateShareAndSaveAsNote() throws Exception {
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class).setup().get();
        String text = today.messageView.getText().toString();
        // With no saved hadith, the shown text is the activity's savedMessage.
        assertEquals(today.savedMessage, text);

        today.findViewById(R.id.hadith_translate_en).performClick();
        waitForTranslation(today);
        // The server stand-in answers "[target] text".
        assertEquals("[en] " + text, today.translatedMessageView.getText().toString());

        today.findViewById(R.id.hadith_share).performClick();
        // Share starts a chooser, and the actual share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(today).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(today.savedTitle, share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start is checked: the original text, a newline, the translation and a blank
        // line, with anything after that left free.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n[en] " + text + "\n\n"));

        TextView title = today.findViewById(R.id.toolbar_title);
        // Seven title taps make one save.
        for (int i = 0; i < 7; i++) {
            title.performClick();
        }
        try (Cursor notes = today.getContentResolver().query(NotesContract.noteUri, null, null, null, null)) {
            assertEquals(1, notes.getCount());
            notes.moveToFirst();
            assertEquals(text, notes.getString(notes.getColumnIndexOrThrow("content")));
        }
    }

    /** Seven more taps save the same note again: it is updated, not added twice. */
    @Test
    public void aSecondSaveUpdatesTheNote() {
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class).setup().get();
        TextView title = today.findViewById(R.id.toolbar_title);
        // Fourteen taps are two saves of seven, yet the count stays at one.
        for (int i = 0; i < 14; i++) {
            title.performClick();
        }
        try (Cursor notes = today.getContentResolver().query(NotesContract.noteUri, null, null, null, null)) {
            assertEquals(1, notes.getCount());
        }
    }

    /** With no network, or no answer from the server, the translation card says there is no connection. */
    @Test
    public void translationWithoutAnAnswerShowsNoConnection() throws Exception {
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class).setup().get();
        String noConnection = today.getString(R.string.no_internet_connection);
        // The configured server is saved and restored in finally, so later tests keep using it.
        String server = System.getProperty("app.server");
        // Port 0 picks a free port; closing the socket at the end of the try leaves nothing
        // listening there, so the request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            today.findViewById(R.id.hadith_translate_fr).performClick();
            waitForTranslation(today);
        } finally {
            System.setProperty("app.server", server);
        }
        assertEquals(noConnection, today.translatedMessageView.getText().toString());

        // The view is cleared so the next check sees only the result of the new request.
        today.translatedMessageView.setText("");
        shadowOf((ConnectivityManager) today.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        today.findViewById(R.id.hadith_translate_ur).performClick();
        // This is checked right after the click, without waiting, so with no active network the
        // message is set synchronously.
        assertEquals(noConnection, today.translatedMessageView.getText().toString());
    }

    /** The seek bar sets and saves the size (progress = size * 3); it comes back on the next open; an empty setting gives 30. */
    @Test
    public void fontSizeIsSavedAndRestored() {
        // An empty stored size must fall back to 30 sp.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.allevia.quarn.PREF_HADITH_FONT_SIZE", "").commit();
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class).setup().get();
        assertEquals(sp(today, 30), today.messageView.getTextSize(), 0.01);

        SeekBar seekBar = today.findViewById(R.id.hdith_today_seekbar);
        // The listener is called directly with progress 72 from the user; since progress = size ×
        // 3, this gives 24 sp.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 72, true);
        assertEquals(sp(today, 24), today.translatedMessageView.getTextSize(), 0.01);
        // Runs pending main-looper work before the second activity reads the stored setting.
        shadowOf(Looper.getMainLooper()).idle();

        ActivityHadithToday again = Robolectric.buildActivity(ActivityHadithToday.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sp(again, 24), again.messageView.getTextSize(), 0.01);
        // The restored size of 24 sp is shown again as progress 24 × 3 = 72.
        assertEquals(72, again.fontSizeSeekBar.getProgress());
    }

    private static float sp(ActivityHadithToday today, int size) {
        // getTextSize returns pixels, so the expected sp size is converted with the device's
        // display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, today.getResources().getDisplayMetrics());
    }

    private static void waitForTranslation(ActivityHadithToday today) throws InterruptedException {
        // Polls for at most 500 rounds of 10 ms, about 5 s, and stops as soon as the translated
        // view has any text.
        for (int i = 0; i < 500 && today.translatedMessageView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
