/*
 * Forwards touches on the player's volume controls to the AudioPlayerActivity target. Mode 0
 * toggles mute, and mode 1 stores the MotionEvent on the activity and then adjusts volume. For
 * both, a SecurityException falls back to the activity's matching request-policy method.
 */
package app.playback;

import android.view.MotionEvent;
import android.view.View;


import com.solravia.data.google.AudioPlayerActivity;

/**
 * Handles touches on the player's volume controls (the list-popup mode is left out).
 */
public final class TouchListener implements View.OnTouchListener {

    /**
     * Modes 0 and 1 need an AudioPlayerActivity target; a mismatch throws ClassCastException.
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
                // Mode 0 returns false, so the touch stays unconsumed and the view's own handling
                // still runs; mode 1 returns true.
                try {
                    ((AudioPlayerActivity) t).toggleMute();
                } catch (SecurityException e) {
                    ((AudioPlayerActivity) t).requestPolicyThenToggleMute();
                }
                break;

            // The event is stored on the activity before the call, so it is already set when
            // adjustVolumeFromTouch runs.
            case 1:
                ((AudioPlayerActivity) t).motionEvent = motionEvent;
                try {
                    ((AudioPlayerActivity) t).adjustVolumeFromTouch();
                } catch (SecurityException e) {
                    ((AudioPlayerActivity) t).requestPolicyThenAdjust();
                }
                return true;

        }

        // Any other mode ignores the touch and does not consume it.
        return false;
    }
}
