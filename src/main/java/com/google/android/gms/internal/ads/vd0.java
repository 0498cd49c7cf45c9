package com.google.android.gms.internal.ads;

import android.app.Activity;

/** Runs work off the main thread for a screen (the location look-ups). */
public final class vd0 {
    public final Activity activity;

    public vd0(Activity activity) {
        this.activity = activity;
    }

    public void k(Runnable work) {
        new Thread(work).start();
    }
}
