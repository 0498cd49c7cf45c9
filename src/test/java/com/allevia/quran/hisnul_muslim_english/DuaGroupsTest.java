/*
 * Drives the dua screens through Robolectric on the bundled dua data: the group list is searched
 * and a group opened, a dua is starred, and the bookmarks screen shows only starred duas. A row
 * click only records an intent, so each test builds the next activity from that intent itself.
 * Results are checked by raw queries on the fav column of the dua table, and every list read first
 * waits for its background load.
 */
package com.allevia.quran.hisnul_muslim_english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.database.DatabaseHelper;
import model.QuranVerseInfo;

/** The dua groups, their search, a group's duas and its star; the bookmarks list of starred duas. */
@RunWith(RobolectricTestRunner.class)
public class DuaGroupsTest {

    @Before
    public void freshDatabase() {
        // The helper is a process-wide singleton; each test has its own data folder.
        DatabaseHelper.instance = null;
    }

    @Test
    public void searchOpenAGroupAndStarADua() throws Exception {
        DuaGroupActivity groups = Robolectric.buildActivity(DuaGroupActivity.class).setup().get();
        ListView groupList = groups.findViewById(R.id.duaListView);
        waitFor(() -> groupList.getAdapter() != null);
        assertEquals(6, groupList.getAdapter().getCount());

        Toolbar toolbar = groups.findViewById(R.id.my_action_bar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // With false the text is set but not submitted; the list still narrows, and "trav" leaves
        // only the Travel group.
        search.setQuery("trav", false);
        waitFor(() -> groupList.getAdapter().getCount() == 1);
        assertEquals("Travel", ((QuranVerseInfo) groupList.getAdapter().getItem(0)).name);

        // performItemClick runs the list's item listener for position 0, which starts the detail
        // screen for that group.
        groupList.performItemClick(groupList.getAdapter().getView(0, null, groupList), 0, 0);
        Intent open = shadowOf(groups).getNextStartedActivity();
        DuaDetailActivity duas = Robolectric.buildActivity(DuaDetailActivity.class, open).setup().get();
        assertEquals("Travel", duas.getSupportActionBar().getTitle());
        ListView duaList = duas.findViewById(R.id.dua_list);
        waitFor(() -> duaList.getAdapter() != null);
        assertEquals(2, duaList.getAdapter().getCount());

        View row = duaList.getAdapter().getView(1, null, duaList);
        row.findViewById(R.id.button_star).performClick();
        // A single starred row with id 8 shows that the tap changed only the second Travel dua.
        try (Cursor starred = DatabaseHelper.getInstance(duas).database.rawQuery("SELECT _id FROM dua WHERE fav = 1", null)) {
            assertEquals(1, starred.getCount());
            starred.moveToFirst();
            assertEquals(8, starred.getInt(0));
        }
    }

    @Test
    public void starredDuasOfAGroupAndUnstarring() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Duas 3, 4 and 9 are starred before the screen is built, so its first load sees them;
        // they lie in two groups.
        helper.database.execSQL("UPDATE dua SET fav = 1 WHERE _id IN (3, 4, 9)");

        BookmarksGroupActivity groups = Robolectric.buildActivity(BookmarksGroupActivity.class).setup().get();
        ListView groupList = groups.findViewById(R.id.bookmarksDuaListView);
        waitFor(() -> groupList.getAdapter() != null);
        assertEquals(2, groupList.getAdapter().getCount());

        groupList.performItemClick(groupList.getAdapter().getView(0, null, groupList), 0, 0);
        Intent open = shadowOf(groups).getNextStartedActivity();
        DuaDetailActivity duas = Robolectric.buildActivity(DuaDetailActivity.class, open).setup().get();
        RecyclerView duaList = duas.findViewById(R.id.dua_recycler);
        waitFor(() -> duaList.getAdapter() != null);
        // A RecyclerView makes view holders only once it is measured and laid out; otherwise
        // findViewHolderForAdapterPosition finds none.
        duaList.measure(0, 0);
        duaList.layout(0, 0, 480, 800);
        assertEquals(2, duaList.getAdapter().getItemCount());

        duaList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_star).performClick();
        assertEquals(1, duaList.getAdapter().getItemCount());
        try (Cursor starred = helper.database.rawQuery("SELECT _id FROM dua WHERE fav = 1 ORDER BY _id", null)) {
            // Worked through: 3, 4 and 9, less the tapped first row, leaves 4 and 9, so dua 3 sat
            // at position 0 and 4 now comes first.
            assertEquals(2, starred.getCount());
            starred.moveToFirst();
            assertEquals(4, starred.getInt(0));
        }
    }

    /** The loaders run on a background thread and deliver on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms, some five seconds; on timeout it returns quietly and
        // the caller's next assertion fails. The sleep gives the loader thread time to post its
        // result before the next idle.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
