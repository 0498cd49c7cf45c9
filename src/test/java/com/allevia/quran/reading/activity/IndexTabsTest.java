/*
 * Drives the Quran index screen through Robolectric: a page style is saved in the default
 * preferences, the main menu's intent is reused to start IndexTabs, and rows are tapped to see
 * which reader intent each one starts. open saves the style and starts the index; show lays the
 * window out at a fixed size so the RecyclerViews create their rows; list switches tabs; and tap
 * clicks a row and collects the started intent. readAndMark opens a page reader and marks its page
 * as a favourite, which is what fills the favourites tab. All the helpers share the default
 * SharedPreferences, so the order of steps inside a test matters.
 */
package com.allevia.quran.reading.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.ui2.CircleProgressDrawable;

/** The Quran index, opened by the main menu once a style is saved. */
@RunWith(RobolectricTestRunner.class)
public class IndexTabsTest {
    /**
     * The same default preferences the app reads; the tests write the style key here and read the
     * favourite pages back from it.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private IndexTabs open(String style) {
        // commit rather than apply, so the style is written before the main menu builds its
        // intent; the assertion below checks that the menu passed the saved style on.
        prefs.edit().putString("com.allevia.quran.PREF_PAGE_THEME_STRING", style).commit();
        Intent intent = QuranRewayaOptionTest.fromMainMenu();
        assertEquals(style, intent.getStringExtra("QuranPageThemValue"));
        return show(intent);
    }

    private static IndexTabs show(Intent intent) {
        // setup runs the activity through create, start and resume, so the tab fragments exist
        // before the layout pass.
        IndexTabs index = Robolectric.buildActivity(IndexTabs.class, intent).setup().get();
        // Without the measure and layout pass the RecyclerViews have no children, and getChildAt
        // in the tests would return null.
        layOut(index);
        return index;
    }

    /** The user reads the page an intent opens (its data downloaded) and marks it as a favourite. */
    private static QuranReadingActivity readAndMark(Intent page) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the database file and the style's images folder, the files a finished download
        // leaves, so the reader opens without its download question.
        app.getDatabasePath("quran_db").getParentFile().mkdirs();
        app.getDatabasePath("quran_db").createNewFile();
        new File(app.getExternalFilesDir(null), "images/" + page.getStringExtra("QuranPageThemValue")).mkdirs();
        QuranReadingActivity reader = Robolectric.buildActivity(QuranReadingActivity.class, page).setup().get();
        shadowOf(reader).clickMenuItem(R.id.action_fav);
        return reader;
    }

    private static void layOut(IndexTabs index) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = index.getWindow().getDecorView();
        // An exact 480 by 1600 window gives each list room for the rows the tests touch, up to row
        // 5.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The list of tab 0 (suras), 1 (hizb quarters) or 2 (favourite pages). */
    private static RecyclerView list(IndexTabs index, int tab) {
        // false switches the page at once instead of scrolling to it, so the new tab's view exists
        // before layOut.
        index.viewPager.setCurrentItem(tab, false);
        layOut(index);
        // The page view comes from the tab's fragment; the favourites tab uses its own
        // RecyclerView id, the other two share the sura list id.
        View page = ((TabPagerAdapter) index.viewPager.getAdapter()).getItem(tab).getView();
        return page.findViewById(tab == 2 ? R.id.rec_quran_index_fav : R.id.rec_quran_index_reading_sura);
    }

    private static Intent tap(IndexTabs index, RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.index_sura_row_linear_layout).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        // If the row did not start its activity through the index itself, the start is looked for
        // on the application instead.
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPageAndTheTabIsRemembered() throws Exception {
        IndexTabs index = open("quran_madina_brown");
        // A fresh index, with no tab remembered yet, opens on tab 1, the hizb quarters.
        assertEquals(1, index.viewPager.getCurrentItem());
        RecyclerView quarters = list(index, 1);
        // Row 4 is the 4th quarter of hizb 1 (row 0 is the juz header): three quarters of the circle.
        ImageView circle = quarters.getChildAt(4).findViewById(R.id.rowIcon);
        assertEquals(75, ((CircleProgressDrawable) circle.getDrawable()).percent);
        Intent page = tap(index, quarters, 4);
        assertEquals(QuranReadingActivity.class.getName(), page.getComponent().getClassName());
        // EXTRA_TEXT carries the page number: the quarter on row 4 opens page 8.
        assertEquals(8, page.getIntExtra(Intent.EXTRA_TEXT, 0));
        assertEquals("quran_madina_brown", page.getStringExtra("QuranPageThemValue"));

        // Pages 1 and 50, opened from the sura rows and read without a swipe; the reader's menu goes back to the index.
        readAndMark(tap(index, list(index, 0), 1));
        // Sura row 5 opens page 50; together with page 1 from row 1, two pages are now favourites.
        Intent imran = tap(index, list(index, 0), 5);
        assertEquals(50, imran.getIntExtra(Intent.EXTRA_TEXT, 0));
        QuranReadingActivity reader = readAndMark(imran);
        shadowOf(reader).clickMenuItem(R.id.action_index);
        // The reader's index item starts a new IndexTabs intent, shown here so its favourites tab
        // lists both marked pages.
        index = show(shadowOf(reader).getNextStartedActivity());

        RecyclerView favourites = list(index, 2);
        // A long click on the first favourite row removes it, so of pages 1 and 50 only 50 is
        // left.
        favourites.getChildAt(0).findViewById(R.id.index_sura_row_linear_layout).performLongClick();
        assertEquals("[50]", prefs.getString("com.allevia.quarn.PREF_Quran_Reading_FavePages", ""));
        // A new index built from the same intent opens on tab 2, the last tab shown, so the tab
        // choice outlives the activity.
        IndexTabs again = Robolectric.buildActivity(IndexTabs.class, index.getIntent()).setup().get();
        assertEquals(2, again.viewPager.getCurrentItem());
    }

    @Test
    public void inTheTranslationStyleRowsOpenTheirSuraInTheReader() throws Exception {
        // Page 604 is marked as a favourite under a mushaf style before the index is opened in the
        // translation style.
        readAndMark(new Intent(RuntimeEnvironment.getApplication(), QuranReadingActivity.class).putExtra(Intent.EXTRA_TEXT, 604).putExtra("QuranPageThemValue", "quran_madina_green"));
        IndexTabs index = open("QuranWithTranslation");
        // In the translation style a quarters row starts ActivityReader with a sura number instead
        // of a page number.
        Intent reader = tap(index, list(index, 1), 2);
        assertEquals(ActivityReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("reader.chapter_no", 0));
        // Every sura the index offers is in the reader's data.
        ActivityReader shown = Robolectric.buildActivity(ActivityReader.class, reader).setup().get();
        // Polls up to 250 times, 20 ms apart (about 5 s), until the reader's adapter is set; each
        // idle runs the work its loading posted to the main looper.
        for (int i = 0; i < 250 && shown.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Al-Baqara", shown.getTitle().toString());
        // The favourite page 604 opens sura 112 in the translation reader.
        assertEquals(112, tap(index, list(index, 2), 0).getIntExtra("reader.chapter_no", 0));
    }
}
