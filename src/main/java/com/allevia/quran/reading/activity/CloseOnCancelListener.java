/*
 * Finishes the held QuranReadingActivity when the dialog it is attached to is cancelled, for
 * example with the back key, so dismissing that dialog also leaves the reading screen.
 */
package com.allevia.quran.reading.activity;

import android.content.DialogInterface;

public final class CloseOnCancelListener implements DialogInterface.OnCancelListener {
    public final QuranReadingActivity activity;

    public CloseOnCancelListener(QuranReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        QuranReadingActivity qurnActivity = activity; // Get activity
        qurnActivity.finish(); // Close it
    }
}
