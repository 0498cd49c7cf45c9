package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' AdView (banner): an empty view whose every load fails with "no fill". */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        // Unlike the SDK, which sends the request for an ad, this stub always reports a "no fill"
        // failure.
        if (listener != null) MobileAds.failLoad(listener::onAdFailedToLoad);
    }

    public void destroy() {
        adListener = null;
    }
}
