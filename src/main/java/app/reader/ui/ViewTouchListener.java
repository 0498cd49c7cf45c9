package app.reader.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a view's touches to a gesture detector (kind 0: a verse row).
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GestureDetector detector;

    public ViewTouchListener(int kind, GestureDetector detector) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
