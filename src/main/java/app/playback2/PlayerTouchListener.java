/*
 * Handles touches on the b_q_online player screen. Action 0 toggles mute, and any other action
 * stores the touch event on the activity and adjusts the volume. Each path falls back to a policy
 * variant of the call when SecurityException is thrown.
 */
package app.playback2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.allevia.quran.listening.b_q_online;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final int action;
    public final b_q_online activity;

    public PlayerTouchListener(b_q_online activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.action;
        b_q_online activity = this.activity;
        switch (i) {
            case 0:
                try {
                    ImageView imageView = b_q_online.speakerIcon;
                    activity.toggleMute();
                    // Returning false leaves the touch unconsumed, so the view's other handling
                    // still runs.
                    return false;
                } catch (SecurityException e) {
                    ImageView imageView = b_q_online.speakerIcon;
                    activity.toggleMuteWithPolicy();
                    return false;
                }
            default:
                // Stored first, so the event is in place when either adjust method runs.
                activity.lastTouchEvent = motionEvent;
                try {
                    activity.adjustVolumeFromTouch();
                } catch (SecurityException e) {
                    activity.adjustVolumeWithPolicy();
                }
                // Returning true consumes the touch, so the view keeps receiving the rest of the
                // gesture.
                return true;
        }
    }
}
