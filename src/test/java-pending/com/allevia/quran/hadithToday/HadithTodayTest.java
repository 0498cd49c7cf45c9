package com.allevia.quran.hadithToday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import host.HostRunner;

import app.db.NotesContract;

/** Z3: the saved (here the built-in) hadith, its translation from the app's server, and seven taps on the title saving it as a note. */
@RunWith(HostRunner.class)
public class HadithTodayTest {

    @Test
    public void translateAndSaveAsNote() throws Exception {
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class).setup().get();
        String text = today.messageView.getText().toString();
        assertEquals(today.savedMessage, text);

        today.findViewById(R.id.hadith_translate_en).performClick();
        for (int i = 0; i < 500 && today.translatedMessageView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server stand-in answers "[target] text".
        assertEquals("[en] " + text, today.translatedMessageView.getText().toString());

        TextView title = today.findViewById(R.id.toolbar_title);
        for (int i = 0; i < 7; i++) {
            title.performClick();
        }
        try (Cursor notes = today.getContentResolver().query(NotesContract.noteUri, null, null, null, null)) {
            assertEquals(1, notes.getCount());
            notes.moveToFirst();
            assertEquals(text, notes.getString(notes.getColumnIndexOrThrow("content")));
        }
    }
}
