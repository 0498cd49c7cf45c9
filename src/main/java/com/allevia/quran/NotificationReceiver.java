package com.allevia.quran;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Share and Delete actions of MyFirebaseMessagingService's notifications. "SHARE" offers the
 * notification's title and message to other apps; both actions then remove the notification
 * (extra notificationId).
 */
public final class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int notificationId = intent.getIntExtra("notificationId", 0);
        if ("SHARE".equals(action)) {
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + "\n") + (message == null ? "" : message));
            Intent chooser = Intent.createChooser(sendIntent, title);
            // A receiver has no task of its own to start the chooser in.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } else if (!"DELETE".equals(action)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
