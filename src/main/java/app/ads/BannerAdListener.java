package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ca.AdEventLogger;

/**
 * The app's listener for one banner of AdPresenter's queue (TaskRunnable kind 14). A loaded banner
 * takes the slot and ends the queue; a failed one is reported to analytics, destroyed, and the
 * queue moves on to its next unit.
 */
public final class BannerAdListener extends AdListener {
    public final AdPresenter presenter;
    public final AdView adView;
    public final String adUnitId;

    public BannerAdListener(AdPresenter presenter, AdView adView, String adUnitId) {
        this.presenter = presenter;
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded() {
        ViewGroup slot = presenter.slot;
        // With the host gone, the banner has nowhere to show.
        if (presenter.getActivity() == null || slot == null) {
            adView.destroy();
            return;
        }
        presenter.finished = true;
        presenter.adView = adView;
        slot.removeAllViews();
        slot.addView(adView);
        slot.setVisibility(View.VISIBLE);
        if (presenter.label != null) {
            presenter.label.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Activity activity = presenter.getActivity();
        try {
            if (activity != null && presenter.analytics != null) {
                AdEventLogger.logAdFailure(activity, presenter.analytics, error, adUnitId, "admob_banner", activity.getPackageName());
            }
        } catch (Exception e) {
        }
        adView.destroy();
        presenter.loadNextAd();
    }
}
