package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError: the error every load here ends with ("no fill"). */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
