/*
 * Builds the contact screen with Robolectric and answers the FAQ prompt it raises at start-up,
 * using the button each case needs. A negative answer keeps the screen open. Its send button then
 * refuses empty text with a toast and wraps a filled message in a chooser. A positive answer
 * leaves for the FAQ screen instead, and both paths end with the contact screen finishing.
 */
package com.allevia.quran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.faq.Faq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contact screen (opened by the exit prompt) offers the FAQ first, refuses an empty message, then sends the message through a chooser. */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks that the latest dialog is the FAQ prompt by its message text, so an unexpected first
     * dialog fails here. Returns the screen once the prompt has closed.
     */
    private Email open(int button) {
        Email email = Robolectric.buildActivity(Email.class, new Intent(app, Email.class)).setup().get();
        AlertDialog faq = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.check_faq_description), ((TextView) faq.findViewById(android.R.id.message)).getText().toString());
        faq.getButton(button).performClick();
        // The click's handling may be posted to the main looper; idling runs it before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(faq.isShowing());
        return email;
    }

    @Test
    public void emptyMessageIsRefusedAndAMessageIsSent() {
        Email email = open(AlertDialog.BUTTON_NEGATIVE);
        email.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.email_message), ShadowToast.getTextOfLatestToast());
        // Null here shows the empty-text tap only toasted and started nothing.
        assertNull(shadowOf(email).getNextStartedActivity());

        email.editText.setText("The page 5 is missing");
        email.findViewById(R.id.button).performClick();
        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"support@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the typed text, a blank line, then version and OS lines; only this prefix is
        // compared.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("The page 5 is missing\n\nVersion: 6.2\n OS: 35\n"));
        assertTrue(email.isFinishing());

        // A fresh screen is needed because the first one has already finished.
        email = open(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Faq.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        assertTrue(email.isFinishing());
    }
}
