/*
 * Handles the outcome of an interstitial load for the main activity, keeping the activity's ad
 * fields in step with it. A failure clears the loading flag and the stored ad, hides the show-ads
 * button, logs the error, and schedules a retry task whose delay doubles on each failure up to ten
 * minutes. A success stores the ad, shows the button and resets that delay to thirty seconds.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.delegate.DelegatingHandler;
import ca.AdEventLogger;
import com.allevia.quran.main.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import logging.LogProvider;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.activity.adLoading = false;
        this.activity.interstitialAd = null;
        if (this.activity.showAdsButton != null)
            this.activity.showAdsButton.setVisibility(View.GONE);

        // Logging errors are swallowed so that the retry below is still scheduled.
        try {
            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);
            AdEventLogger.logAdFailure(this.activity, firebaseAnalytics, adError, this.activity.adUnitId, "admob_interstitial", this.activity.getPackageName());
        } catch (Exception e) {
        }

        // The retry uses the current delay before it is doubled, so after a reset the delays run
        // 30000, 60000, 120000, 240000 and 480000 ms, then stay at 600000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(0, this), this.activity.adTimeoutMillis);
        this.activity.adTimeoutMillis = Math.min(600000L, this.activity.adTimeoutMillis * 2);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        final DelegatingHandler logger = LogProvider.tag("a_testing");
        logger.getClass();
        DelegatingHandler.log(new Object[0]);
        this.activity.showAdsButton.setVisibility(View.VISIBLE);
        this.activity.adLoading = false;
        this.activity.adTimeoutMillis = 30000L;
        this.activity.interstitialAd = interstitialAd;
        if (this.activity.showAdsButton != null)
            this.activity.showAdsButton.setVisibility(View.VISIBLE);
    }
}
