package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' AdSize: the adaptive banner sizes the app asks for. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A banner as wide as asked, 50 dp high (the plain banner height). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
