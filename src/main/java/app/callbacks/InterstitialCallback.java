/*
 * Reacts to a shown interstitial's full-screen events for the main activity, with mode choosing
 * between two follow-ups. Showing the ad hides the show-ads button and clears the stored ad in
 * both modes. In mode 0, a dismissal or a failed show launches any activity class waiting in
 * pendingActivity and then schedules a new load. Other modes clear the ad and post a
 * MainActivityTask instead. After a dismissal the next step waits a fixed 15 s, while after a
 * failed show it waits adTimeoutMillis, which is then doubled up to 600000 ms.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allevia.quran.main.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final int mode;

    public InterstitialCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = MainActivity.DEFAULT_ZERO;
                // Stores the value of MainActivity.todayDateKey() as last_inter_show_day in the
                // private ad_gate preferences on every dismissal in this mode.
                activity
                        .getSharedPreferences("ad_gate", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("last_inter_show_day", MainActivity.todayDateKey())
                        .apply();
                activity.interstitialAd = null;
                if (activity.pendingActivity != null) {
                    if (!activity.isFinishing())
                        activity.startActivity(new Intent(activity, activity.pendingActivity));
                }
                // Cleared even when the activity was finishing and nothing was started, so a later
                // ad event here cannot launch a stale class.
                activity.pendingActivity = null;
                new Handler(Looper.getMainLooper())
                        .postDelayed(new DelayedAdRunnable(this, 1), 15000);
                break;
            default:
                activity.interstitialAd = null;
                new Handler(Looper.getMainLooper())
                        .postDelayed(new MainActivityTask(this, 0), 15000);
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                MainActivity a = this.activity;
                a.interstitialAd = null;
                if (a.pendingActivity != null) {
                    if (!a.isFinishing())
                        a.startActivity(new Intent(a, a.pendingActivity));
                }
                a.pendingActivity = null;
                new Handler(Looper.getMainLooper())
                        .postDelayed(new DelayedAdRunnable(this, 0), a.adTimeoutMillis);
                a.adTimeoutMillis = Math.min(600000L, a.adTimeoutMillis * 2);
                break;
            default:
                MainActivity a1 = this.activity;
                a1.interstitialAd = null;
                new Handler(Looper.getMainLooper())
                        .postDelayed(new MainActivityTask(this, 1), a1.adTimeoutMillis);
                a1.adTimeoutMillis = Math.min(600000L, a1.adTimeoutMillis * 2);
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                if (activity.showAdsButton != null)
                    activity.showAdsButton.setVisibility(View.GONE);
                // Cleared once the ad is on screen, so code that checks interstitialAd sees no ad
                // until a new one loads.
                activity.interstitialAd = null;
                break;
            default:
                if (activity.showAdsButton != null)
                    activity.showAdsButton.setVisibility(View.GONE);
                activity.interstitialAd = null;
                break;
        }
    }
}
