package app.util;

import android.app.Activity;

/** Runs work off the main thread for a screen (the location look-ups). */
public final class BackgroundRunner {
    public final Activity activity;

    public BackgroundRunner(Activity activity) {
        this.activity = activity;
    }

    public void start(Runnable work) {
        new Thread(work).start();
    }
}
