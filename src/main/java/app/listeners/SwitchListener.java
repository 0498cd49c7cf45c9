package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdPresenter;
import app.callbacks.TaskRunnable;

/**
 * Hands a loaded native ad to its host, selected by kind. Kind 21: AdPresenter's queue, which keeps
 * the ad (destroying the one it held), stops loading, and shows it in the slot on the main thread
 * (TaskRunnable kind 15).
 */
public final class SwitchListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object target;

    public SwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdPresenter presenter = (AdPresenter) target;
        if (presenter.nativeAd != null && presenter.nativeAd != nativeAd) {
            try {
                presenter.nativeAd.destroy();
            } catch (Exception e) {
            }
        }
        presenter.nativeAd = nativeAd;
        presenter.finished = true;
        AdPresenter.runOnMainThread(new TaskRunnable(presenter, 15, nativeAd));
    }
}
