/*
 * Applies one of three changes to an AdPresenter, chosen by action. Action 0 tears the presenter
 * down completely, action 1 empties the ad slot and hides the label, and any other value does the
 * same clearing but ignores errors.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class AdTask implements Runnable {
    public final int action;
    public final AdPresenter presenter;

    public AdTask(AdPresenter adPresenter, int action) {
        this.action = action;
        this.presenter = adPresenter;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                AdPresenter adPresenter = presenter;
                // finished is set first, so any loadNextAd call during or after teardown returns
                // at once.
                adPresenter.finished = true;
                adPresenter.destroyAds();
                // After this, getActivity returns null and the slot is gone, so no ads load until
                // start is called again with an activity.
                adPresenter.activityRef = new WeakReference<>(null);
                adPresenter.slot = null;
                adPresenter.label = null;
                adPresenter.items.clear();
                adPresenter.index = 0;
                return;
            }

            case 1: {
                AdPresenter adPresenter = presenter;
                if (adPresenter.slot != null) {
                    adPresenter.slot.removeAllViews();
                }
                if (adPresenter.label != null) {
                    adPresenter.label.setVisibility(View.GONE);
                }
                return;
            }

            default: {
                AdPresenter adPresenter = presenter;
                try {
                    if (adPresenter.slot != null) {
                        adPresenter.slot.removeAllViews();
                    }
                    if (adPresenter.label != null) {
                        adPresenter.label.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
