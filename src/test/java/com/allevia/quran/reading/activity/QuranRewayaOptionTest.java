/*
 * Tests the style chooser reached from the main menu. fromMainMenu clicks the menu's Quran button
 * and returns the intent it started, which IndexTabsTest reuses as well. select starts the chooser
 * with that intent, moves on a number of cards with the next button, waits for the card's picture
 * and presses select, returning the reader intent it starts. Card 0 leads to ActivityReader and
 * card 2 to QuranReadingActivity, and the chosen style is saved in the default preferences.
 */
package com.allevia.quran.reading.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reader.activities.ActivityReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main menu's Quran button opens the style chooser; select saves the style and opens its reader. */
@RunWith(RobolectricTestRunner.class)
public class QuranRewayaOptionTest {

    /**
     * Package-private so IndexTabsTest can start its index from the same intent.
     */
    static Intent fromMainMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.lireQuran).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static Intent select(int swipes) throws InterruptedException {
        Intent open = fromMainMenu();
        assertEquals(QuranRewayaOption.class.getName(), open.getComponent().getClassName());
        QuranRewayaOption chooser = Robolectric.buildActivity(QuranRewayaOption.class, open).setup().get();
        // Each click on next moves one card on, so swipes is the index of the selected card.
        for (int i = 0; i < swipes; i++) {
            chooser.findViewById(R.id.btn_next).performClick();
        }
        // The card's picture arrives through Glide.
        ImageView picture = chooser.viewPager.getChildAt(0).findViewById(R.id.image);
        // Up to 100 polls 20 ms apart; Glide hands the loaded image over through the main looper,
        // so each idle may deliver it.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
        chooser.findViewById(R.id.selected).performClick();
        return shadowOf(chooser).getNextStartedActivity();
    }

    @Test
    public void cardZeroOpensTheReaderWithTranslation() throws Exception {
        Intent reader = select(0);
        assertEquals(ActivityReader.class.getName(), reader.getComponent().getClassName());
        // The translation reader starts at chapter 1.
        assertEquals(1, reader.getIntExtra("reader.chapter_no", 0));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals("QuranWithTranslation", prefs.getString("com.allevia.quran.PREF_PAGE_THEME_STRING", ""));
    }

    @Test
    public void aMushafCardOpensThePageReaderAndIsShownNextTime() throws Exception {
        Intent reader = select(2);
        assertEquals(QuranReadingActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("quran_madina_brown", reader.getStringExtra("QuranPageThemValue"));
        // The chooser opens on the chosen card next time.
        QuranRewayaOption again = Robolectric.buildActivity(QuranRewayaOption.class).setup().get();
        assertEquals(2, again.viewPager.getCurrentItem());
    }
}
