/*
 * Drives MyAzkaarListActivity through adding, counting, sharing and deleting entries. The add
 * dialog is found by its fragment tag, and its nameInput and counterInput fields are filled
 * directly. The second test also opens the My_Azkar_temp database through AppDatabaseHelper to
 * read the stored working count, and it builds a second activity to see what a fresh screen loads.
 */
package com.allevia.quran.werd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.azkar.AddAzkarDialog;
import app.db.AppDatabaseHelper;

/** Add a zikr with its count, count it down, share it, delete it (the screen reopens on its own, and back leads to the main menu). */
@RunWith(RobolectricTestRunner.class)
public class MyAzkaarListTest {

    @Test
    public void addCountDownAndDelete() {
        MyAzkaarListActivity azkar = Robolectric.buildActivity(MyAzkaarListActivity.class).setup().get();
        ListView list = azkar.findViewById(R.id.listview_product);
        // With no entries the noData view shows; it turns GONE once an entry exists.
        assertEquals(View.VISIBLE, azkar.findViewById(R.id.noData).getVisibility());

        azkar.findViewById(R.id.add_azkar).performClick();
        // The dialog is shown through a fragment transaction, and idling commits it so
        // findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
        AddAzkarDialog dialog = (AddAzkarDialog) azkar.getFragmentManager().findFragmentByTag("fragment_edit_name");
        dialog.nameInput.setText("My zikr");
        dialog.counterInput.setText("3");
        // The done action on the count field submits the dialog; no button is clicked.
        dialog.counterInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, azkar.findViewById(R.id.noData).getVisibility());

        // getView with a null convertView inflates a fresh row for position 0, so its listeners
        // can be clicked without the list laying it out.
        View row = list.getAdapter().getView(0, null, list);
        TextView counter = row.findViewById(R.id.tv_counter);
        counter.performClick();
        // Added with 3, one tap shows 2: the counter counts down from the entered value.
        assertEquals("2", counter.getText().toString());
        row.findViewById(R.id.share).performClick();
        // The share click starts a chooser, and the text intent is carried in its EXTRA_INTENT;
        // that text begins with the zikr's name and a newline.
        Intent share = shadowOf(azkar).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My zikr\n"));

        row.findViewById(R.id.delete).performClick();
        // Deleting starts the activity again rather than refreshing in place, so the started
        // intent is built into a new activity to see the emptied list.
        Intent reopen = shadowOf(azkar).getNextStartedActivity();
        MyAzkaarListActivity reopened = Robolectric.buildActivity(MyAzkaarListActivity.class, reopen).setup().get();
        assertEquals(0, ((ListView) reopened.findViewById(R.id.listview_product)).getAdapter().getCount());
        reopened.onBackPressed();
        assertEquals("com.allevia.quran.main.MainActivity", shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    /** A blank count adds nothing; the working count goes to My_Azkar_temp, while the list and the reset keep the added count. */
    @Test
    public void blankCountAddsNothingAndTheResetKeepsTheAddedCount() {
        MyAzkaarListActivity azkar = Robolectric.buildActivity(MyAzkaarListActivity.class).setup().get();
        azkar.findViewById(R.id.add_azkar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddAzkarDialog dialog = (AddAzkarDialog) azkar.getFragmentManager().findFragmentByTag("fragment_edit_name");
        dialog.nameInput.setText("Morning zikr");
        dialog.counterInput.setText("  ");
        // A count of only spaces makes onEditorAction return false, and nothing is added.
        assertFalse(dialog.onEditorAction(dialog.counterInput, EditorInfo.IME_ACTION_DONE, null));
        ListView list = azkar.findViewById(R.id.listview_product);
        assertEquals(0, list.getAdapter().getCount());
        dialog.counterInput.setText("2");
        dialog.counterInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        TextView counter = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_counter);
        counter.performClick();
        counter.performClick();
        // Added with 2, two taps bring the counter to 0.
        assertEquals("0", counter.getText().toString());
        try (Cursor temp = new AppDatabaseHelper(azkar, "My_Azkar_temp").getReadableDatabase().rawQuery("SELECT detcounter FROM details", null)) {
            temp.moveToFirst();
            // The working count, now 0, is the detcounter column of the temp database's details
            // table.
            assertEquals("0", temp.getString(0));
        }
        // A freshly built screen shows 2, not the 0 held in My_Azkar_temp.
        MyAzkaarListActivity again = Robolectric.buildActivity(MyAzkaarListActivity.class).setup().get();
        ListView againList = again.findViewById(R.id.listview_product);
        assertEquals("2", ((TextView) againList.getAdapter().getView(0, null, againList).findViewById(R.id.tv_counter)).getText().toString());
        // One more tap at 0 puts the counter back to the added 2 rather than going below zero.
        counter.performClick();
        assertEquals("2", counter.getText().toString());
    }
}
