package app.reader.ui;

import android.view.GestureDetector;

/**
 * Gestures on a verse row. The row's gesture actions (the verse sheet) are not part of this version,
 * so every gesture keeps the detector's default: not consumed.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VerseView verseView;

    public GestureListener(VerseView verseView) {
        this.verseView = verseView;
    }
}
