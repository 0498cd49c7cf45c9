package com.allevia.quran.reading.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import app.ui2.CircleProgressDrawable;

/** Q2: the Quran index, opened by the main menu once a style is saved. */
@RunWith(RobolectricTestRunner.class)
public class IndexTabsTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private IndexTabs open(String style, String favourites) {
        prefs.edit().putString("com.allevia.quran.PREF_PAGE_THEME_STRING", style).putInt("com.allevia.quarn.PREF_LAST_PAGE", 50)
                .putString("com.allevia.quarn.PREF_Quran_Reading_FavePages", favourites).commit();
        Intent intent = QuranRewayaOptionTest.fromMainMenu();
        assertEquals(style, intent.getStringExtra("QuranPageThemValue"));
        IndexTabs index = Robolectric.buildActivity(IndexTabs.class, intent).setup().get();
        layOut(index);
        return index;
    }

    private static void layOut(IndexTabs index) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = index.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The list of tab 0 (suras), 1 (hizb quarters) or 2 (favourite pages). */
    private static RecyclerView list(IndexTabs index, int tab) {
        index.viewPager.setCurrentItem(tab, false);
        layOut(index);
        View page = ((TabPagerAdapter) index.viewPager.getAdapter()).getItem(tab).getView();
        return page.findViewById(tab == 2 ? R.id.rec_quran_index_fav : R.id.rec_quran_index_reading_sura);
    }

    private static Intent tap(IndexTabs index, RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.index_sura_row_linear_layout).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPageAndTheTabIsRemembered() {
        IndexTabs index = open("quran_madina_brown", "[3,12]");
        assertEquals(1, index.viewPager.getCurrentItem());
        RecyclerView quarters = list(index, 1);
        // Row 4 is the 4th quarter of hizb 1 (row 0 is the juz header): three quarters of the circle.
        ImageView circle = quarters.getChildAt(4).findViewById(R.id.rowIcon);
        assertEquals(75, ((CircleProgressDrawable) circle.getDrawable()).percent);
        Intent page = tap(index, quarters, 4);
        assertEquals(QuranReadingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(8, page.getIntExtra(Intent.EXTRA_TEXT, 0));
        assertEquals("quran_madina_brown", page.getStringExtra("QuranPageThemValue"));

        RecyclerView suras = list(index, 0);
        assertEquals(50, tap(index, suras, 5).getIntExtra(Intent.EXTRA_TEXT, 0));

        RecyclerView favourites = list(index, 2);
        favourites.getChildAt(0).findViewById(R.id.index_sura_row_linear_layout).performLongClick();
        assertEquals("[12]", prefs.getString("com.allevia.quarn.PREF_Quran_Reading_FavePages", ""));
        IndexTabs again = Robolectric.buildActivity(IndexTabs.class, index.getIntent()).setup().get();
        assertEquals(2, again.viewPager.getCurrentItem());
    }

    @Test
    public void inTheTranslationStyleRowsOpenTheirSuraInTheReader() throws Exception {
        IndexTabs index = open("QuranWithTranslation", "[604]");
        Intent reader = tap(index, list(index, 1), 2);
        assertEquals(ActivityReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("reader.chapter_no", 0));
        // Every sura the index offers is in the reader's data.
        ActivityReader shown = Robolectric.buildActivity(ActivityReader.class, reader).setup().get();
        for (int i = 0; i < 250 && shown.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Al-Baqara", shown.getTitle().toString());
        assertEquals(112, tap(index, list(index, 2), 0).getIntExtra("reader.chapter_no", 0));
    }
}
