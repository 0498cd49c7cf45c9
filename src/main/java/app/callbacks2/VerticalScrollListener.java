/*
 * Treats a scroll as handled only when its vertical movement exceeds the horizontal, so equal or
 * mostly horizontal moves return false.
 */
package app.callbacks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
