package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: an empty request. */
public final class AdRequest {
    /** The error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
