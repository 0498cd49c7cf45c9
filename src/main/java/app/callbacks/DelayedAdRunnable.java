/*
 * Posted with a delay by the interstitial callback, it asks the owner's activity to load a new
 * interstitial when run. Both modes call the same load method, so the mode makes no difference
 * here.
 */
package app.callbacks;

import com.allevia.quran.main.MainActivity;

public final class DelayedAdRunnable implements Runnable {
    public final int mode;
    public final InterstitialCallback owner;

    public DelayedAdRunnable(InterstitialCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        InterstitialCallback cb = this.owner;
        int mode = this.mode;
        cb.getClass();
        switch (mode) {
            case 0:
                int i = MainActivity.DEFAULT_ZERO;
                cb.activity.loadInterstitialAd();
                break;
            default:
                int i2 = MainActivity.DEFAULT_ZERO;
                cb.activity.loadInterstitialAd();
                break;
        }
    }
}
