/*
 * Talks to the reminders provider through its contract URIs. One test inserts a note, finds it
 * through the all URI but not the alerts URI, and then deletes it by id. It builds the delete URI
 * from the alerts URI, which still removes the note. The other test inserts one note and one alert
 * and deletes the notes collection, which removes only the note.
 */
package com.allevia.quran.hadithToday;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AlertsContract;
import app.db.AllContract;
import app.db.NotesContract;

/** The reminders provider answers the hadith URIs: a saved note is listed under note and all, and deleted by id. */
@RunWith(RobolectricTestRunner.class)
public class ReminderContentProviderTest {

    @Test
    public void savedNoteIsListedAndDeletedById() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("type", "note");
        values.put("title", "A title");
        values.put("content", "A text");
        // insert returns the new row's URI, which ends in its id.
        Uri saved = resolver.insert(NotesContract.noteUri, values);

        try (Cursor all = resolver.query(AllContract.allUri, null, null, null, null)) {
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals("A text", all.getString(all.getColumnIndexOrThrow("content")));
        }
        try (Cursor alerts = resolver.query(AlertsContract.alertUri, null, null, null, null)) {
            // The alerts URI lists only alert rows, so the note is absent here.
            assertEquals(0, alerts.getCount());
        }

        // The id from the note's URI appended to the alerts URI still deletes that row; exactly
        // one row is removed.
        assertEquals(1, resolver.delete(ContentUris.withAppendedId(AlertsContract.alertUri, ContentUris.parseId(saved)), null, null));
        try (Cursor notes = resolver.query(NotesContract.noteUri, null, null, null, null)) {
            assertEquals(0, notes.getCount());
        }
    }

    /** Deleting all notes through the notes URI leaves the alerts. */
    @Test
    public void deletingTheNotesKeepsTheAlerts() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("type", "note");
        resolver.insert(NotesContract.noteUri, values);
        // The same values are reused with only the type changed, so the second row is an alert.
        values.put("type", "alert");
        resolver.insert(AlertsContract.alertUri, values);

        // Deleting the notes collection removes exactly one row, the note, and the alert survives.
        assertEquals(1, resolver.delete(NotesContract.noteUri, null, null));
        try (Cursor alerts = resolver.query(AlertsContract.alertUri, null, null, null, null)) {
            assertEquals(1, alerts.getCount());
        }
    }
}
