/*
 * Inserts a note through the notes provider, opens the history list, waits for its background load
 * and lays the list out by hand so view holders exist. A tap on the row starts
 * ActivityHadithToday, which is then built from the recorded intent; seven taps on its title save
 * the hadith again, and the all URI must still hold one row. A long press, the delete action and
 * the dialog's positive button then empty the list and show the empty view. waitFor is the shared
 * polling helper.
 */
package com.allevia.quran.hadithToday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.db.AllContract;
import app.db.HadithListFragment;
import app.db.NotesContract;

/** The history lists the saved hadiths; a row opens with its text (saving it again keeps one row); a long press selects it for delete. */
@RunWith(RobolectricTestRunner.class)
public class HadithHistoryTest {

    @Test
    public void openARowThenSelectAndDeleteIt() throws Exception {
        ContentValues values = new ContentValues();
        values.put("type", "note");
        values.put("title", "A saved title");
        values.put("content", "A saved hadith");
        // The note is inserted before the activity is built, so the first load already sees it.
        RuntimeEnvironment.getApplication().getContentResolver().insert(NotesContract.noteUri, values);

        ActivityHadithHistory history = Robolectric.buildActivity(ActivityHadithHistory.class).setup().get();
        RecyclerView list = history.findViewById(R.id.hadith_list);
        waitFor(() -> list.getAdapter() != null);
        // With a condition that never holds, waitFor runs all 100 rounds, about 1 s, giving the
        // load time to deliver its rows.
        waitFor(() -> false);
        list.measure(0, 0);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // The history only records the start, so the recorded intent is replayed into a real
        // activity.
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class, open).setup().get();
        assertEquals("A saved hadith", today.messageView.getText().toString());
        // Saved again (seven taps on the title), the opened hadith updates its own row.
        for (int i = 0; i < 7; i++) {
            today.findViewById(R.id.toolbar_title).performClick();
        }
        try (Cursor all = history.getContentResolver().query(AllContract.allUri, null, null, null, null)) {
            // One row through the all URI shows that the second save updated the note instead of
            // adding one.
            assertEquals(1, all.getCount());
        }

        // Waits again and re-lays out the list, so it reflects any reload after the save before
        // the long press.
        waitFor(() -> false);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        HadithListFragment fragment = (HadithListFragment) history.getSupportFragmentManager().getFragments().get(0);
        // The action mode callback is invoked directly with a menu item carrying the delete id, as
        // a toolbar tap would.
        fragment.selectionObserver.onActionItemClicked(fragment.actionMode.mode, new RoboMenuItem(R.id.action_delete_hadith));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list is hidden once the delete has removed the last row.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());
        try (Cursor all = history.getContentResolver().query(AllContract.allUri, null, null, null, null)) {
            assertEquals(0, all.getCount());
        }
    }

    /** The list loads on a background thread and delivers on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of idle plus 10 ms sleep, about 1 s, and returns quietly on
        // timeout, so the caller's next assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
