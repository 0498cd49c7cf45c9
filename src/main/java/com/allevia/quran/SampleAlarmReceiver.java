/*
 * Restarts the audio-pack download when the downloader's retry alarm fires. It builds a
 * PendingIntent that opens the app's launch screen and passes it, with ExpansionDownloadService,
 * to DownloaderService.
 */
package com.allevia.quran;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.solravia.data.google.ExpansionDownloadService;

/**
 * The downloader's retry alarm (ExpansionDownloadService names this class): it restarts the
 * audio-pack download, whose notification reopens the app.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The package's own launcher intent, so the download notification returns to the app's
            // start screen.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // FLAG_UPDATE_CURRENT refreshes any PendingIntent already held under request code 0.
            // FLAG_IMMUTABLE is required for PendingIntents from API 31.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            DownloaderService.startDownloadServiceIfRequired(context, pendingIntent, ExpansionDownloadService.class);
        } catch (PackageManager.NameNotFoundException e) {
            // The start call declares NameNotFoundException. The receiver only logs it and does
            // nothing more.
            Log.w("SampleAlarmReceiver", e);
        }
    }
}
