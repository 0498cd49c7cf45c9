/*
 * Runnable with two modes on a MainActivity. Mode 0 starts the Mobile Ads SDK, picks the
 * interstitial ad unit id, then queues a mode 1 task on the UI thread. Any other mode loads the
 * interstitial ad.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.allevia.quran.App;
import com.allevia.quran.main.MainActivity;
import com.google.android.gms.ads.MobileAds;

import app.delegate.DelegatingHandler;
import logging.LogProvider;

public final class AdsInitTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public AdsInitTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MobileAds.initialize(activity, new AdInitListener(activity));
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);
                SharedPreferences adUnitsPrefs = activity.getSharedPreferences("ad_units_pref", Context.MODE_PRIVATE);
                // App.sharedText16 is the default. A non-blank "int1" value in "ad_units_pref"
                // replaces it after trimming: " abc " becomes "abc", while "  " keeps the default.
                activity.adUnitId = App.sharedText16;

                // start load ad unit id from remote config
                String adUnitId = adUnitsPrefs.getString("int1", "");
                if (adUnitId != null) {
                    adUnitId = adUnitId.trim();
                    if (!adUnitId.isEmpty()) {
                        activity.adUnitId = adUnitId;
                    }
                }
                // end load ad unit id from remote config

                // Load the interstitial ad on the UI thread
                activity.runOnUiThread(new AdsInitTask(activity, 1));
                break;
            default:
                // Load the interstitial ad
                activity.loadInterstitialAd();
                break;
        }
    }
}
