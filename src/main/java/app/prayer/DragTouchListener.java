/*
 * Lets the user drag the service's overlay window. On press it records the window's layout
 * position and the raw touch point; on each move it sets the position to the recorded one plus the
 * finger's travel, then reapplies the layout through the service's static WindowManager.
 */
package app.prayer;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.allevia.quran.prayer.prayerservice;

public final class DragTouchListener implements View.OnTouchListener {
    public int startParamX, startParamY;
    public float downRawX, downRawY;
    public final prayerservice service;

    public DragTouchListener(prayerservice service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        prayerservice svc = service;
        switch (action) {
            case MotionEvent.ACTION_DOWN -> {
                WindowManager.LayoutParams params = svc.layoutParams;
                this.startParamX = params.x;
                this.startParamY = params.y;
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
            }
            case MotionEvent.ACTION_MOVE -> {
                // Example: params start at (10, 20) and the press is at raw (100, 200); moving to
                // (130, 190) gives (40, 10).
                svc.layoutParams.x = this.startParamX + (int) (event.getRawX() - this.downRawX);
                svc.layoutParams.y = this.startParamY + (int) (event.getRawY() - this.downRawY);
                WindowManager wm = prayerservice.windowManager;
                wm.updateViewLayout(v, svc.layoutParams);
            }
        }

        return false;
    }
}
