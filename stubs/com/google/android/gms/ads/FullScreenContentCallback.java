package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback (never called: no ad is ever shown). */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
