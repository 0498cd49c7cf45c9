package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' MediaContent of a native ad. */
public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
