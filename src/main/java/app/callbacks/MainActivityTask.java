/*
 * Runnable that asks the activity of the given InterstitialCallback to load an interstitial ad.
 * Both branches do the same thing, so mode does not change the result.
 */
package app.callbacks;

public final class MainActivityTask implements Runnable {
    public final int mode;
    public final InterstitialCallback owner;

    public MainActivityTask(InterstitialCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.activity.loadInterstitialAd();
                break;
            default:
                owner.activity.loadInterstitialAd();
                break;
        }
    }
}
