/*
 * Runs the expansion-file download in the downloader library's service as a foreground service
 * with one ongoing, low-priority notification. The two short overrides return the file name built
 * from the package name and the alarm receiver's class name. onCreate and onStartCommand each post
 * the notification through startForeground under the same id, so the second text replaces the
 * first, and onDestroy cancels it. createNotification sets up the channel on Android O and later
 * before each build, and any failure while posting or removing is caught and logged rather than
 * thrown.
 */
package com.solravia.data.google;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import app.delegate.DelegatingHandler;

import app.reminders.alerts.NotificationChannels;

import com.allevia.ghamdi.R;
import com.allevia.quran.SampleAlarmReceiver;
import app.notifications.ChannelUtils;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import logging.LogProvider;

import androidx.core.app.NotificationCompat;

public class ExpansionDownloadService extends DownloaderService {
    public static final byte[] keyData = {
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0
    };

    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "expansion_download";

    // Name of the expansion file to download
    @Override
    public final String l() {
        // The result has the form main.6.<package name>.obb, so it follows the package the app is
        // installed under.
        return "main.6." + this.getPackageName() + ".obb";
    }

    // Alarm receiver class used by the downloader
    @Override
    public final String k() {
        // Returns the receiver's fully qualified class name as a string, not the class object.
        return SampleAlarmReceiver.class.getName();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        try {
            Notification notification = createNotification("Preparing download…");
            // startForeground comes straight after creation because a service started as a
            // foreground start on Android O and later must call it within a few seconds or the
            // system stops it.
            startForeground(NOTIFICATION_ID, notification);
        } catch (Throwable t) {
            LogProvider.tag("LVLDownloadService");
            DelegatingHandler.logWarning(new Object[0]);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            NotificationManager nm =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(NOTIFICATION_ID);
            stopForeground(true);
        } catch (Throwable t) {
            LogProvider.tag("LVLDownloadService");
            DelegatingHandler.logWarning(new Object[0]);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Notification notification = createNotification("Starting download…");
            startForeground(NOTIFICATION_ID, notification);
        } catch (Throwable t) {
            LogProvider.tag("LVLDownloadService");
            DelegatingHandler.logWarning(new Object[0]);
        }

        // START_NOT_STICKY is returned whatever the superclass returns, so the system does not
        // recreate the service after killing it.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    public final Notification createNotification(String text) {
        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Creating a channel that already exists only updates it, so repeating this on every call
        // does not duplicate it. The notification is posted on CHANNEL_ID, so the channel from
        // createDownloadChannel must carry that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelUtils.noOp();
            NotificationChannel channel = NotificationChannels.createDownloadChannel(
                    getString(R.string.app_name)
            );
            NotificationChannels.setExpansionDescription(channel);
            nm.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID);

        builder.setSmallIcon(R.drawable.ic_stat_download);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(text);
        builder.setOngoing(true);   // ongoing
        builder.setOnlyAlertOnce(true);   // only alert once
        builder.setAutoCancel(false); // no auto cancel
        // -1 is the low priority level, which keeps the notification quiet on versions that
        // predate channels.
        builder.setPriority(-1);
        builder.setCategory("service");

        return builder.build();
    }
}
