package com.google.android.vending.licensing;

/** Stand-in for the Play licensing library's callback; the licence server stand-in only ever refuses. */
public interface LicenseCheckerCallback {
    void dontAllow(int reason);
}
