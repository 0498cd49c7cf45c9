/*
 * Walks WelcomeActivity's slides with the next button, checking the page index and which dot has
 * the active colour after each step. On the last slide it checks the button's text and that skip
 * is hidden, and it checks that only the final click writes the first-launch flag. A second test
 * shows that back opens the main menu but leaves the flag set, while skip clears it. Both tests
 * read the flag from the same preferences file that StartRoutingTest writes.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Next and skip walk the slides, the dots follow, the last next (or skip) stores the flag and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * Reads use a default of true, so a missing key counts as a first launch.
     */
    private final SharedPreferences intro = RuntimeEnvironment.getApplication().getSharedPreferences("intro_slider-welcome", 0);

    @Test
    public void nextThroughEverySlideThenOpensTheMainMenu() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        int active = welcome.getColor(R.color.dot_active);
        // The slide count is taken from the activity's own array, so the loop follows any change
        // in the number of slides; there is one dot per slide.
        int slides = welcome.slideLayouts.length;
        assertEquals(slides, welcome.dotsLayout.getChildCount());
        // Page 0 is showing at the start, so the loop begins at 1; with 4 slides, for example,
        // three clicks reach page 3.
        for (int page = 1; page < slides; page++) {
            welcome.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, welcome.viewPager.getCurrentItem());
            assertEquals(active, ((TextView) welcome.dotsLayout.getChildAt(page)).getCurrentTextColor());
            // The dot of the page just left must have lost the active colour.
            assertTrue(active != ((TextView) welcome.dotsLayout.getChildAt(page - 1)).getCurrentTextColor());
        }
        assertEquals(welcome.getString(R.string.Ok), welcome.nextButton.getText().toString());
        assertEquals(View.GONE, welcome.skipButton.getVisibility());
        // The flag is still unset before the last click, which shows that only that click writes
        // it.
        assertTrue(intro.getBoolean("IsFirstTimeLaunch", true));
        welcome.nextButton.performClick();
        assertFalse(intro.getBoolean("IsFirstTimeLaunch", true));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipStoresTheFlagAndBackDoesNot() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back opens the main menu, but the flag keeps its default of true, unlike skip below.
        welcome.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.getBoolean("IsFirstTimeLaunch", true));

        // A fresh activity is built for the skip path.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.skipButton.performClick();
        assertFalse(intro.getBoolean("IsFirstTimeLaunch", true));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
