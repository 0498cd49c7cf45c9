/*
 * Drives the Subha activity under Robolectric through one run of clicks, reading its counterView
 * and dhikrView fields directly, so the test needs those fields to be visible from this package.
 */
package com.allevia.quran.sebhah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Taps count, reset starts again at zero, and the edit dialog replaces the dhikr. */
@RunWith(RobolectricTestRunner.class)
public class SubhaTest {

    @Test
    public void countResetAndEdit() {
        Subha subha = Robolectric.buildActivity(Subha.class).setup().get();
        subha.findViewById(R.id.subha_tap).performClick();
        subha.findViewById(R.id.subha_tap).performClick();
        // Two taps on a fresh activity give "2", so the counter starts at zero and adds one per
        // tap.
        assertEquals("2", subha.counterView.getText().toString());
        subha.findViewById(R.id.subha_reset).performClick();
        assertEquals("0", subha.counterView.getText().toString());

        subha.findViewById(R.id.subha_edit).performClick();
        // The edit button has to show an AlertDialog, or the cast fails; the dialog's view is
        // taken to be a bare EditText.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("A new dhikr");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the positive button queued, so the dhikr view is
        // read after the dialog's handling is done.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A new dhikr", subha.dhikrView.getText().toString());
    }
}
