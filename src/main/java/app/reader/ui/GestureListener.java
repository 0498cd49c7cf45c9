package app.reader.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on a verse row: a long press does what the row's options button does (opens the verse
 * sheet, when the row shows its actions). The row takes each touch that starts on it, so that the
 * detector sees the gesture to its end.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VerseView verseView;

    public GestureListener(VerseView verseView) {
        this.verseView = verseView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (!verseView.hideActions) {
            verseView.views.btnVerseOptions.performClick();
        }
    }
}
