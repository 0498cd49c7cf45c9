package app.playback;

import android.view.MotionEvent;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * Left out of the build: the default mode of TouchListener, which drove the
 * internals of an AppCompat ListPopupWindow; nothing in this version creates it with that mode.
 */
public final class TouchListenerLeftOut {
    public final Object target = null;

    public final boolean onTouch(MotionEvent motionEvent) {
        Object t = target;
        switch (2) {
            default:
                final int action = motionEvent.getAction();

                final int x = (int) motionEvent.getX();
                final int y = (int) motionEvent.getY();

                // A down inside the popup bounds, in view-local coordinates 0 to width-1 and 0 to
                // height-1, schedules T after 250 ms. An up cancels it, so only a press held that
                // long lets it run.
                if (action == MotionEvent.ACTION_DOWN
                        && ((ListPopupWindow) t).b0 != null
                        && ((ListPopupWindow) t).b0.isShowing()
                        && x >= 0 && x < ((ListPopupWindow) t).b0.getWidth()
                        && y >= 0 && y < ((ListPopupWindow) t).b0.getHeight()) {
                    ((ListPopupWindow) t).X.postDelayed(((ListPopupWindow) t).T, 250L);

                } else if (action == MotionEvent.ACTION_UP) {
                    ((ListPopupWindow) t).X.removeCallbacks(((ListPopupWindow) t).T);

                }
                break;
        }
        return false;
    }
}
