/*
 * Drives the main menu's back handling through its OnBackPressedDispatcher. Each cycle opens a new
 * MainActivity while the exit_counter preference carries over, so three cycles in one test see
 * counters 1, 2 and 3 and get the contact, rate and share prompts in turn. A second press counts
 * only within the 2 s window measured from storedTime, and with App.flagW set, back goes straight
 * to the home screen.
 */
package com.allevia.quran.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.Email;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Back twice within 2 s runs the exit cycle: contact, rate, share (the fourth, quit, calls System.exit and is not driven). */
@RunWith(RobolectricTestRunner.class)
public class ExitPromptsTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * The first press only shows a toast; the second, moments later, builds exitDialog, and idling
     * lets it show.
     */
    private static MainActivity backTwice() {
        MainActivity main = MainMenuTest.open();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertNull(main.exitDialog);
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.exitDialog.isShowing());
        return main;
    }

    private static String title(MainActivity main) {
        return ((TextView) main.exitDialog.findViewById(R.id.exit_dialogTitle)).getText().toString();
    }

    @Test
    public void contactThenRateThenShare() {
        MainActivity main = backTwice();
        assertEquals(1, prefs.getInt("exit_counter", 0));
        assertEquals(main.getString(R.string.contact), title(main));
        main.exitDialog.findViewById(R.id.confirm).performClick();
        assertEquals(Email.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("contact_pressed", false));
        assertFalse(main.exitDialog.isShowing());

        main = backTwice();
        assertEquals(main.getString(R.string.rate), title(main));
        main.exitDialog.findViewById(R.id.confirm).performClick();
        // Rate opens the store page through a market URI and, unlike the other two prompts,
        // finishes the activity.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.allevia.ghamdi", store.getDataString());
        assertTrue(prefs.getBoolean("rate_key", false));
        assertTrue(main.isFinishing());

        main = backTwice();
        // In the third cycle, counter 3 selects the share prompt.
        assertEquals(3, prefs.getInt("exit_counter", 0));
        assertEquals(main.getString(R.string.App_Sharing), title(main));
        main.exitDialog.findViewById(R.id.confirm).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text ends with the app's store page.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.allevia.ghamdi"));
        assertFalse(main.exitDialog.isShowing());
    }

    @Test
    public void aSlowSecondPressOnlyWarnsAgainAndAPlayingPlayerGoesHome() {
        MainActivity main = MainMenuTest.open();
        main.getOnBackPressedDispatcher().onBackPressed();
        // Clearing the toasts makes the next assertion prove that a second warning was shown.
        ShadowToast.reset();
        // the wall clock (System.currentTimeMillis) runs on: the first press was 2.1 s ago
        main.storedTime -= 2100;
        // Both stamps move back by the same 2100 ms, so the next press lands 2.1 s after the
        // first, past the 2 s window, and only warns again.
        main.lastToastTime -= 2100;
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertNull(main.exitDialog);
        // A late press opens no dialog, so the counter stays at 0.
        assertEquals(0, prefs.getInt("exit_counter", 0));

        // With flagW set, back starts a home-category intent instead of the exit flow; the finally
        // resets it for later tests in this process.
        App.flagW = true;
        try {
            main.getOnBackPressedDispatcher().onBackPressed();
        } finally {
            App.flagW = false;
        }
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(main.exitDialog);
    }
}
