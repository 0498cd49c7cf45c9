package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ca.AdEventLogger;

/**
 * The app's listener for one native unit of AdPresenter's queue (the loaded ad itself goes to
 * app.listeners.SwitchListener). A failed load is reported to analytics and the queue moves on to
 * its next unit.
 */
public final class NativeAdListener extends AdListener {
    public final AdPresenter presenter;
    public final String adUnitId;

    public NativeAdListener(AdPresenter presenter, String adUnitId) {
        this.presenter = presenter;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Activity activity = presenter.getActivity();
        // Analytics is only a record: a failure there must not stop the queue.
        try {
            if (activity != null && presenter.analytics != null) {
                AdEventLogger.logAdFailure(activity, presenter.analytics, error, adUnitId, "admob_native", activity.getPackageName());
            }
        } catch (Exception e) {
        }
        presenter.loadNextAd();
    }
}
