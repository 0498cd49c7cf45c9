/*
 * On tap, removes the service's overlay view from the window manager and falls back to hiding it
 * if removal fails. It then stops the athan and the service itself, logging under the a_testing
 * tag.
 */
package app.prayer;

import android.view.View;

import app.callbacks2.CommonUtils;
import app.delegate.DelegatingHandler;

import com.allevia.quran.prayer.prayerservice;

import logging.LogProvider;

public final class StopServiceClickListener implements View.OnClickListener {
    public final prayerservice service;

    public StopServiceClickListener(prayerservice service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.prepareCall(LogProvider.getLogger("a_testing"), new Object[0], "a_testing");
        prayerservice svc = this.service;
        DelegatingHandler.logInfo(new Object[0]);

        try {
            prayerservice.windowManager.removeView(svc.overlayView);
        } catch (RuntimeException exV) {
            LogProvider.getLogger("a_testing");
            exV.getMessage();
            DelegatingHandler.logInfo(new Object[0]);
            // A second removal is tried only while the view still has a parent. A view already
            // detached, or a second failure, is just made invisible so the stop calls below still
            // run.
            if (svc.overlayView.getParent() != null) {
                try {
                    prayerservice.windowManager.removeView(svc.overlayView);
                } catch (RuntimeException exR) {
                    svc.overlayView.setVisibility(View.INVISIBLE);
                }
            } else {
                svc.overlayView.setVisibility(View.INVISIBLE);
            }
        }
        svc.stopAthan();
        svc.stopSelf();
    }
}
