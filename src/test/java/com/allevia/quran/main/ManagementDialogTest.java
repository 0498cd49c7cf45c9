/*
 * Drives the main menu's launch-time update dialog through the Management_Level and app_opened
 * preferences, then inspects the latest dialog that Robolectric recorded. The helper writes both
 * values and clears the recorded dialogs before each launch, so a null result means that launch
 * showed no dialog. The test walks levels 0 to 3 and checks whether the dialog appears, whether it
 * can be cancelled, what the decline button says and what each button does.
 */
package com.allevia.quran.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pref Management_Level (written by push) shows the update dialog: 1 every third launch, 2 every launch, 3 without a way round. */
@RunWith(RobolectricTestRunner.class)
public class ManagementDialogTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private Dialog launch(int level, int openedBefore) {
        // commit writes synchronously, so both values are in place before the menu is opened and
        // reads them.
        prefs.edit().putInt("Management_Level", level).putInt("app_opened", openedBefore).commit();
        // Without this reset, a dialog from an earlier launch in the same test would still be
        // returned as the latest one.
        ShadowDialog.reset();
        MainMenuTest.open();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void levelsPickWhenAndHowTheUpdateDialogShows() {
        // Level 0 shows nothing. Level 1 shows nothing with 3 earlier opens but does show with 5,
        // as the next step checks.
        assertEquals(null, launch(0, 5));
        assertEquals(null, launch(1, 3));

        Dialog dialog = launch(1, 5);
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());

        // Level 2 shows on the same count of 3 that level 1 skipped, and its decline button only
        // dismisses the dialog.
        dialog = launch(2, 3);
        Button decline = dialog.findViewById(R.id.bt_decline);
        assertEquals(dialog.getContext().getString(R.string.initialize_later), decline.getText().toString());
        decline.performClick();
        assertFalse(dialog.isShowing());

        // Level 3 cannot be cancelled, and its decline button is labelled exit instead of later.
        // The join button starts the store page for this package.
        dialog = launch(3, 3);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(dialog.getContext().getString(R.string.exit), ((Button) dialog.findViewById(R.id.bt_decline)).getText().toString());
        dialog.findViewById(R.id.bt_join).performClick();
        assertEquals("market://details?id=com.allevia.ghamdi", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
