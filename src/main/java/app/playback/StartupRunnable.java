/*
 * Drives the download screen's startup as a chain of these runnables, each instance doing one step
 * chosen by mode. The verify step hands its result to the UI thread with runOnUiThread. Verified
 * files lead to the delayed hop that opens the offline screen and finishes. Unverified files lead
 * to the final mode, which shows the download views and starts setup work on workerExecutor.
 * Before that, a failure can clear the cache and OBB directories and the DownloadsDB database, but
 * only while the static App.databaseReady is still false, and the step sets that flag itself.
 */
package app.playback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.TaskRunnable;

import com.allevia.quran.Activity_offline;
import com.allevia.quran.App;
import com.google.android.gms.internal.ads.o42;
import com.solravia.data.google.DownloadActivity;

import storage.FileUtil;

import app.callbacks2.ActivityHelper;

import java.util.Objects;

import app.delegate.DelegatingHandler;

import logging.LogProvider;

/**
 * Mode 2 verifies the files, then posts mode 0 or 3 to the UI thread. Mode 0 waits timeoutMs ms
 * and then runs mode 1.
 */
public final class StartupRunnable implements Runnable {

    // 0: delayed redirect, 1: open the offline screen, 2: verify files, other: show download views and set up
    public final int mode;
    public final DownloadActivity activity;

    public StartupRunnable(DownloadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DownloadActivity a = activity;
        switch (mode) {
            case 0:
                // A fresh main-looper Handler lets the delay work whatever thread runs this step.
                new Handler(Looper.getMainLooper()).postDelayed(new StartupRunnable(a, 1), a.timeoutMs);

                break;

            case 1:
                a.startActivity(new Intent(a, Activity_offline.class));
                // finish takes the download screen out of the back stack behind the offline
                // screen.
                a.finish();

                break;
            case 2:
                boolean isDone;


                try {
                    // Any Throwable here counts as not verified.
                    String fd = FileUtil.getPath(a);
                    // The path from FileUtil.getPath is checked with the fixed value 91668074 and
                    // false; any Throwable along the way counts as not verified.
                    isDone = FileUtil.verifyFile(a, fd, 91668074L, false);
                } catch (Throwable t) {
                    LogProvider.tag("dl");
                    DelegatingHandler.logWarning(new Object[0]);
                    isDone = false;
                }

                if (!isDone) {
                    boolean shouldClear = false;
                    try {
                        // The flag is set when the cleanup is chosen, so later failures in the
                        // same process skip the deletes.
                        if (!App.databaseReady) {
                            App.databaseReady = true;
                            shouldClear = true;
                        }
                    } catch (Throwable t) {
                        LogProvider.tag("dl");
                        DelegatingHandler.logWarning(new Object[0]);
                    }

                    if (shouldClear) {
                        try {
                            Context context = a.getApplicationContext();

                            // Each delete has its own catch, so a failure on the cache directory
                            // still lets the OBB directory and the database be removed.
                            try {
                                DownloadActivity.deleteRecursively(context.getCacheDir());
                            } catch (Exception e) {
                                // ignored
                            } try {
                                DownloadActivity.deleteRecursively(context.getObbDir());
                            } catch (Exception e) {
                                // ignored
                            }
                        } catch (Throwable t) {
                            // ignored
                        }
                        try {
                            a.deleteDatabase("DownloadsDB");
                        } catch (Throwable t) {
                            // ignored
                        }
                    }
                    a.runOnUiThread(new StartupRunnable(a, 3));

                } else {
                    a.runOnUiThread(new StartupRunnable(a, 0));
                }

                break;

            default:
                a.setDownloadViewsVisible(true);

                Intent baseIntent = a.getIntent();

                // The restart intent targets this same activity class and copies the launch action
                // and categories; the PendingIntent is built with FLAG_IMMUTABLE and
                // FLAG_UPDATE_CURRENT.
                Intent intent = new Intent(a, a.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(baseIntent.getAction());

                // getCategories returns null when the launch intent has none, hence the check.
                if (baseIntent.getCategories() != null) {
                    for (String category : baseIntent.getCategories()) {
                        intent.addCategory(category);
                    }
                }

                PendingIntent restartIntent = PendingIntent.getActivity(a, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                LogProvider.tag("a_testing");
                DelegatingHandler.logInfo(new Object[0]);

                Context appContext;
                appContext = a.getApplicationContext();
                // The PendingIntent goes to TaskRunnable mode 29 on workerExecutor, together with
                // the application context rather than the activity.
                a.workerExecutor.execute(new TaskRunnable(appContext, 29, restartIntent));

                // adController is created once and reused on later runs; any Throwable from
                // calling it is logged and swallowed, so setup goes on.
                if (a.adController == null) {
                    a.adController = new o42(a);
                }

                if (a.adController != null) {
                    try {
                        a.adController.a(a);
                    } catch (Throwable t) {
                        LogProvider.tag("dl");
                        DelegatingHandler.logWarning(new Object[0]);
                    }
                }

                LogProvider.tag("a_testing");
                DelegatingHandler.logInfo(new Object[0]);
                break;
        }
    }
}
