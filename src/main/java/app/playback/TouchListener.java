package app.playback;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.solravia.data.google.AudioPlayerActivity;

/**
 * Handles touches on the player's volume controls and on list popups.
 */
public final class TouchListener implements View.OnTouchListener {

    /**
     * Modes 0 and 1 need an AudioPlayerActivity target and other modes a ListPopupWindow. A
     * mismatch throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public TouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object t = target;

        switch (mode) {
            case 0:
                // A SecurityException from toggling mute sends the activity down its
                // request-then-toggle path instead.
                try {
                    ((AudioPlayerActivity) t).toggleMute();
                } catch (SecurityException e) {
                    ((AudioPlayerActivity) t).requestPolicyThenToggleMute();
                }
                break;

            case 1:
                ((AudioPlayerActivity) t).touchEvent = motionEvent;
                try {
                    ((AudioPlayerActivity) t).adjustVolumeFromTouch();
                } catch (SecurityException e) {
                    ((AudioPlayerActivity) t).requestPolicyThenAdjust();
                }
                // Returning true consumes the touch so the rest of the gesture keeps arriving
                // here. Every other path returns false.
                return true;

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
