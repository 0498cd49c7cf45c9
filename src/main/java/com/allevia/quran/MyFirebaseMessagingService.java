/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification and, for data
 * messages, applies optional management and hadith-saving rules. onMessageReceived first reads the
 * "receive_notification" preference and builds a scaled launcher icon if it has none yet. A
 * message with a data map then takes the data path: management version check, optional image
 * download, a custom or big-text notification, and a hadith saved to preferences and the notes
 * provider. A message with only a notification block gets a big-text notification with share and
 * delete actions. Because title, message, imageUrl, buttonColor and largeIcon are instance fields,
 * they carry over between messages handled by the same instance, while onDeletedMessages chains a
 * continuation onto the messaging instance's topic task.
 */
package com.allevia.quran;

import app.delegate.DelegatingHandler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import app.callbacks2.CommonUtils;

import com.allevia.ghamdi.R;
import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.notifications.ChannelUtils;
import com.google.android.gms.tasks.PendingResult;
import com.google.android.gms.tasks.SuccessContinuationListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.TopicSubscribeContinuation;
import com.google.firebase.messaging.TransportHolder;

import app.db.NotesContract;

import logging.LogProvider;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executor;

import parcel.ViewBinder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Application context, refreshed at the start of every onMessageReceived call before any
     * notification or preference work uses it.
     */
    public Context context;
    public SharedPreferences preferences;
    /**
     * Reset to false on each message and set when the data map is non-empty; it decides whether
     * the notification-payload branch at the end runs.
     */
    public boolean hasDataPayload = false;
    /**
     * Holds the last parsed "showMessage" flag; only the management branch reads or writes it, and
     * it is forced to false when this build is outside the warned version range.
     */
    public boolean showMessage = true;

    //-------------------------------------------------------
    public String title,message,imageUrl;
    /**
     * Keeps its last successfully parsed value, so a message whose "ButtonColor" is missing or
     * malformed reuses the colour of the previous message handled by this instance, or green for
     * the first.
     */
    public int buttonColor = Color.GREEN;
    /**
     * Built once from the launcher icon at a third of its size and reused for later messages;
     * stays null if decoding or scaling fails, and then no large icon is set.
     */
    public Bitmap largeIcon = null;
    //-------------------------------------------------------

    @Override
    public final void onDeletedMessages() {
        TransportHolder staticField = FirebaseMessaging.transportHolder;
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            // The default FirebaseApp's messaging instance is fetched while holding the
            // FirebaseMessaging class lock.
            instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        String packageName = getApplicationContext().getPackageName();
        // Chains a continuation carrying the package name onto the messaging instance's task
        TopicSubscribeContinuation continuation = new TopicSubscribeContinuation(5, packageName);
        PendingResult pendingTask = instance.topicsSubscriberTask;
        Executor executor = TaskExecutors.MAIN_THREAD;
        PendingResult resultTask = new PendingResult();
        // The listener bundles the main-thread executor, the continuation and a fresh result task;
        // it is added to the pending task's listener list before the flush, so the flush sees it.
        SuccessContinuationListener listener = new SuccessContinuationListener(executor, continuation, resultTask);
        pendingTask.listeners.add(listener);
        pendingTask.flush();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Preference for either receiving or not receiving a notification Received from server..
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when never saved, the same default the settings screen shows for this
        // key; when false, the data path still applies management and downloads any image, but
        // returns before building a notification or saving a hadith.
        boolean addStatus = preferences.getBoolean("receive_notification", true);

        LogProvider.tag("a_testing");
        DelegatingHandler.log(new Object[0]);
        context = getApplicationContext();

        // Small and Large Icon
        if (largeIcon == null) {
            try {
                Bitmap largeIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Example: a 192×192 launcher bitmap becomes 64×64. Any error, including running
                // out of memory, is swallowed and leaves largeIcon null, so the next message tries
                // again.
                int height = largeIconBitmap.getHeight() / 3;
                int width = largeIconBitmap.getWidth() / 3;
                largeIcon = Bitmap.createScaledBitmap(largeIconBitmap, width, height, true);
            }catch (OutOfMemoryError error){

            }catch (Exception error){

            }
        }
        LogProvider.tag("a_testing");
        remoteMessage.getFrom();
        DelegatingHandler.log(new Object[0]);

        // If data is received from FCM

        hasDataPayload = false;
        // A non-empty data map selects the data path; the notification-payload branch below is
        // then skipped even if the message also carries a notification block.
        if (remoteMessage.getData().size() > 0) {
            hasDataPayload = true;

            // check for management request.
            if (Boolean.parseBoolean(remoteMessage.getData().getOrDefault("isManagement", null))){
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);

                //get managementLevel
                int receivedManagementLevel = Integer.parseInt(remoteMessage.getData().getOrDefault("managementLevel", null));
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);

                // get min and max versions code for display
                int minWarningVersion = Integer.parseInt(remoteMessage.getData().getOrDefault("minWarningVersion", null));
                int maxWarningVersion = Integer.parseInt(remoteMessage.getData().getOrDefault("maxWarningVersion", null));

                // should you show this message?
                CommonUtils.logAndTag(LogProvider.tag("a_testing"), new Object[0], "a_testing");
                DelegatingHandler.log(new Object[0]);
                // A missing "showMessage" parses to false, which ends the call at the check below
                // after the level has been saved.
                showMessage = Boolean.parseBoolean(remoteMessage.getData().getOrDefault("showMessage", null));
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);
                // is version 62 within the warned range?
                if (62 <= maxWarningVersion && 62 >= minWarningVersion) {

                    // save the managementLevel value
                    ViewBinder.getPreferencesEditor(context).putInt("Management_Level", receivedManagementLevel).apply();

                } else {
                    // save the managementLevel value
                    ViewBinder.getPreferencesEditor(context).putInt("Management_Level", 0).apply();
                    showMessage = false;
                }

                //return if showMessage is false
                if(!showMessage){
                    // Management messages that are not to be shown stop here, after the level is
                    // saved, so no image, notification or hadith is processed.
                    return;
                }
            }

            //Big view image---------------------------------------------------
            title = remoteMessage.getData().getOrDefault("title", null);
            message = remoteMessage.getData().getOrDefault("message", null);
            imageUrl = remoteMessage.getData().getOrDefault("img_url", null);
            try {
                String colorValue = remoteMessage.getData().getOrDefault("ButtonColor", null);
                // Color.parseColor throws for a null or unrecognised string; the catch leaves
                // buttonColor at its previous value.
                buttonColor = Color.parseColor(colorValue);
            }catch (Exception e){
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);
            }
            Bitmap imgDef = null;
            try {
                // The image is fetched synchronously within this call, with 75-second connect and
                // read timeouts; an IOException, or data BitmapFactory cannot decode, leaves
                // imgDef null and switches the notification to the big-text style with action
                // buttons.
                if(imageUrl != null){
                    URL imgEndPoint = new URL(imageUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) imgEndPoint.openConnection();
                    urlConnection.setConnectTimeout(75000);
                    urlConnection.setReadTimeout(75000);
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream in = urlConnection.getInputStream();
                    try {
                        imgDef = BitmapFactory.decodeStream(in);
                    } finally {
                        // The stream is closed and the connection released even when decoding
                        // throws.
                        in.close();
                        urlConnection.disconnect();
                    }
                }

            } catch (IOException e) {
            }
            //Big view image---------------------------------------------------

            // If you do NOT want to receive notifications, then return..
            if (!addStatus) {
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);
                return;
            }
            // Everything from building the intent to posting is inside one try; an exception here
            // is logged and swallowed, and the hadith save below still runs.
            try {
                Intent resultIntent = new Intent(context, ActivityHadithToday.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("message", message);
                bundle.putString("img_url", imageUrl);
                resultIntent.putExtras(bundle);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Using the current uptime as request code keeps a newer notification from reusing
                // an older one's PendingIntent and its extras; FLAG_ONE_SHOT lets it fire only
                // once.
                PendingIntent resultPendingIntent = android.app.PendingIntent.getActivity(
                        context,
                        (int) SystemClock.uptimeMillis(),
                        resultIntent,
                        android.app.PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                );
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Responsible for the notification which appears in your notification bar
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "admin_channel");
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentTitle(title);
                mBuilder.setColor(buttonColor);
                mBuilder.setTicker(context.getString(R.string.app_name));
                mBuilder.setContentText(message);
                mBuilder.setAutoCancel(true);
                mBuilder.setSound(soundUri);
                mBuilder.setContentIntent(resultPendingIntent);
                // A downloaded image selects the custom layout with max priority and no action
                // buttons; otherwise the big-text style is used and the delete and share actions
                // are added below.
                if(imgDef != null){
                    //big photo
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_big_view);
                    mBuilder.setCustomContentView(contentView);
                    mBuilder.setPriority(Notification.PRIORITY_MAX);

                    //big photo
                    contentView.setTextViewText(R.id.tv_title, title);
                    contentView.setTextViewText(R.id.tv_text, message);
                    contentView.setImageViewBitmap(R.id.iv_logo, imgDef);
                    mBuilder.setContentIntent(resultPendingIntent); // picture button click event
                    mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

                }else {
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(message);
                    bigTextStyle.setSummaryText(context.getString(R.string.app_name));
                    mBuilder.setStyle(bigTextStyle);
                }
                if (largeIcon != null) {
                    mBuilder.setLargeIcon(largeIcon);
                }
                // Random id from 0 to 59,999, also put in both action intents so
                // NotificationReceiver gets the same id; a collision with a notification still
                // showing replaces that one.
                int iden = new Random().nextInt(60000);
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                //else if image not given, then only show add live broadcasting action
                if(imgDef == null){
                    //Share Action--------------------------------------------------------------------------------------
                    int mStartForegroundRequestCode = (int) SystemClock.uptimeMillis();
                    Intent shareIntent = new Intent();
                    PendingIntent shareIntentPendingIntent = null;
                    shareIntent.setAction("SHARE");
                    shareIntent.putExtra("message", message);
                    shareIntent.putExtra("title", title);
                    shareIntent.putExtra("notificationId", iden);
                    shareIntent.setClass(context, NotificationReceiver.class);
                    // From Android 12 (API 31) a PendingIntent must declare its mutability, so
                    // FLAG_IMMUTABLE is added there; below it only FLAG_UPDATE_CURRENT is used,
                    // refreshing the extras of any matching PendingIntent.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        shareIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }else{
                        shareIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }

                    //Dismiss Action------------------------------------------------------------------------------------
                    int mStartForegroundRequestCode2 = (int) SystemClock.uptimeMillis();
                    Intent deleteIntent = new Intent();
                    PendingIntent deleteIntentPendingIntent = null;
                    deleteIntent.setAction("DELETE");
                    deleteIntent.putExtra("notificationId", iden);
                    deleteIntent.setClass(context, NotificationReceiver.class);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        deleteIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode2, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }else{
                        deleteIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode2, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    String deleteLabel = getString(R.string.delete);
                    Bundle deleteExtras = new Bundle();
                    // The action carries no remote inputs.
                    NotificationCompat.Action deleteAction = new NotificationCompat.Action.Builder(0, deleteLabel, deleteIntentPendingIntent).addExtras(deleteExtras).build();
                    // Delete is added before share, so it is listed first in this branch; the
                    // notification-only branch adds them in the opposite order.
                    mBuilder.addAction(deleteAction);
                    mBuilder.addAction(0, getString(R.string.share_notification), shareIntentPendingIntent);

                }

                // Channels are required from API 26, so the channel from
                // ChannelUtils.createAdminChannel is registered before posting; registering an
                // existing channel again on each message does not create a duplicate.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//Oreo
                    ChannelUtils.noOp();
                    notificationManager.createNotificationChannel(ChannelUtils.createAdminChannel());
                }

                notificationManager.notify(iden /* ID of notification */, mBuilder.build());


            } catch (Exception e) {
                LogProvider.tag("a_testing");
                e.getMessage();
                DelegatingHandler.log(new Object[0]);
            }

            // Checking if the received message contains hadith key or not.
            String hadith = remoteMessage.getData().getOrDefault("hadith", null);

            // If message contains the hadith key, then saving in DB
            if (hadith != null && hadith.equals("true")) {
                String saved_hadith_message = message;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("saved_hadith_message", saved_hadith_message);
                // Title and message are committed synchronously through separate editors, then
                // inserted as a "note" row through the notes content provider, so each hadith
                // message adds a new row.
                editor.commit();

                String saved_hadith_title = title;
                SharedPreferences.Editor titleEditor = preferences.edit();
                titleEditor.putString("saved_hadith_title", saved_hadith_title);
                titleEditor.commit();

                ContentValues values = new ContentValues();
                values.put("type", "note");
                values.put("title",saved_hadith_title);
                values.put("content",saved_hadith_message);

                getContentResolver().insert(NotesContract.noteUri, values);
            }

        }

        // If you do NOT want to receive notifications, then return..
        if (!addStatus) {
            LogProvider.tag("a_testing");
            DelegatingHandler.log(new Object[0]);
            return;
        }

        // If not data but notification payload is received from Firebase
        if (!hasDataPayload) {
            // A message with neither data nor a notification block produces nothing.
            if (remoteMessage.getNotification() != null) {

                LogProvider.tag("a_testing");
                Object notificationBody = remoteMessage.getNotification().getBody();
                DelegatingHandler.log(new Object[0]);

                try {
                    // Title and body from the notification block overwrite the instance fields; no
                    // image or colour is read here, so buttonColor keeps its last value.
                    title = remoteMessage.getNotification().getTitle();
                    message = remoteMessage.getNotification().getBody();

                    String hadith = remoteMessage.getData().getOrDefault("hadith", null);
                    if (hadith != null && hadith.equals("true")) {
                        String saved_hadith_message = message;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("saved_hadith_message", saved_hadith_message);
                        editor.commit();

                        String saved_hadith_title = title;
                        SharedPreferences.Editor titleEditor = preferences.edit();
                        titleEditor.putString("saved_hadith_title", saved_hadith_title);
                        titleEditor.commit();
                    }

                    Intent resultIntent = new Intent(context, ActivityHadithToday.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    resultIntent.putExtras(bundle);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Same one-shot, immutable, uptime-keyed PendingIntent as the data path, but
                    // without an image URL extra.
                    android.app.PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            context,
                            (int) SystemClock.uptimeMillis(),
                            resultIntent,
                            android.app.PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                    );

                    // Unlike the data path, the expanded view here also sets the big content
                    // title.
                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                    bigText.bigText(message);
                    bigText.setBigContentTitle(title);
                    bigText.setSummaryText(context.getString(R.string.app_name));

                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    // Responsible for the notification which appears in your notification bar
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "admin_channel");
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    mBuilder.setTicker(context.getString(R.string.app_name));
                    mBuilder.setContentTitle(title);
                    mBuilder.setColor(buttonColor);
                    mBuilder.setContentText(message);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setSound(soundUri);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mBuilder.setStyle(bigText);

                    if (largeIcon != null) {
                        mBuilder.setLargeIcon(largeIcon);
                    }


                    //Share Action--------------------------------------------------------------------------------------
                    int iden = new Random().nextInt(60000);
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    int mStartForegroundRequestCode = (int) SystemClock.uptimeMillis();
                    Intent shareIntent = new Intent();
                    PendingIntent shareIntentPendingIntent = null;
                    shareIntent.setAction("SHARE");
                    shareIntent.putExtra("message", message);
                    shareIntent.putExtra("title", title);
                    shareIntent.putExtra("notificationId", iden);
                    shareIntent.setClass(context, NotificationReceiver.class);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        shareIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }else{
                        shareIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode, shareIntent, PendingIntent.FLAG_IMMUTABLE);
                    }

                    //Dismiss Action------------------------------------------------------------------------------------
                    int mStartForegroundRequestCode2 = (int) SystemClock.uptimeMillis();
                    Intent deleteIntent = new Intent();
                    PendingIntent deleteIntentPendingIntent = null;
                    deleteIntent.setAction("DELETE");
                    deleteIntent.putExtra("notificationId", iden);
                    deleteIntent.setClass(context, NotificationReceiver.class);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        deleteIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode2, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }else{
                        deleteIntentPendingIntent = PendingIntent.getBroadcast(context, mStartForegroundRequestCode2, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    String shareLabel = getString(R.string.share_notification);
                    Bundle shareExtras = new Bundle();
                    NotificationCompat.Action shareAction = new NotificationCompat.Action.Builder(0, shareLabel, shareIntentPendingIntent).addExtras(shareExtras).build();
                    mBuilder.addAction(shareAction);
                    mBuilder.addAction(0, getString(R.string.delete), deleteIntentPendingIntent);


                    //--------------------------------------------------------------------------------------

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//Oreo
                        ChannelUtils.noOp();
                        notificationManager.createNotificationChannel(ChannelUtils.createAdminChannel());
                    }

                    // Posted with the random id; the surrounding catch logs and discards any
                    // exception, so it does not propagate out of onMessageReceived.
                    notificationManager.notify(iden /* ID of notification */, mBuilder.build());

                } catch (Exception ignored) {
                    LogProvider.tag("a_testing");
                    ignored.getMessage();
                    DelegatingHandler.log(new Object[0]);

                }

            }
        }

    }
}
