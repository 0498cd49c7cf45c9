package com.allevia.quran.hisnul_muslim_english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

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

/** Z2 bookmarks: only groups with starred duas are listed; a group shows its starred duas; unstarring removes one. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Before
    public void freshDatabase() {
        // The helper is a process-wide singleton; each test has its own data folder.
        DatabaseHelper.instance = null;
    }

    @Test
    public void starredDuasOfAGroupAndUnstarring() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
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
        duaList.measure(0, 0);
        duaList.layout(0, 0, 480, 800);
        assertEquals(2, duaList.getAdapter().getItemCount());

        duaList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_star).performClick();
        assertEquals(1, duaList.getAdapter().getItemCount());
        try (Cursor starred = helper.database.rawQuery("SELECT _id FROM dua WHERE fav = 1 ORDER BY _id", null)) {
            assertEquals(2, starred.getCount());
            starred.moveToFirst();
            assertEquals(4, starred.getInt(0));
        }
    }

    /** The loaders run on a background thread and deliver on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
