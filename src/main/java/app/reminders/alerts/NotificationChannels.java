/*
 * Static one-line wrappers around newer Android APIs: notification channels, foreground service
 * starts, non-exported receiver registration and a StrictMode rule. The channel factories set a
 * fixed id, name and importance. The setter helpers each change one property of a channel, and the
 * system only honours such changes before the channel is first registered.
 */
package app.reminders.alerts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.StrictMode;

import com.solravia.data.google.AudioPlayerActivity;

import app.playback.PlaybackStateReceiver;

public abstract class NotificationChannels {
   public static void applyGreenLight(NotificationChannel channel) {
      // The light color shows only if lights are also turned on, as enableLights does.
      channel.setLightColor(Color.GREEN);
   }

   public static void applyLockscreenVisibility(NotificationChannel channel) {
      // Notification content is hidden on a secure lock screen.
      channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
   }

   public static void disableVibration(NotificationChannel channel) {
      channel.enableVibration(false);
   }

   public static void setExpansionDescription(NotificationChannel channel) {
      // The description is a fixed English string rather than a string resource.
      channel.setDescription("Expansion file download");
   }

   public static NotificationChannel createFastingChannel() {
      // IMPORTANCE_DEFAULT plays a sound but does not pop up as a heads-up notification.
      return new NotificationChannel("fasting_reminders", "Fasting reminders", NotificationManager.IMPORTANCE_DEFAULT);
   }

   public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
      // Returns null if no channel with this id has been created yet. The id matches
      // createAvailabilityChannel, so the two pair up as look up, then create if missing.
      return manager.getNotificationChannel("com.google.android.gms.availability");
   }

   public static NotificationChannel createAvailabilityChannel(String name) {
      // IMPORTANCE_HIGH lets notifications on this channel appear as heads-up.
      return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
   }

   public static NotificationChannel createChannel(String id, String name) {
      return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
   }

   public static void setNotificationChannelId(Notification.Builder builder, String channelId) {
      // On API 26 and later, a notification posted to a channel id that was never created is not
      // shown.
      builder.setChannelId(channelId);
   }

   public static void enableLights(NotificationChannel channel) {
      channel.enableLights(true);
   }

   public static void startForegroundService(Context context, Intent intent) {
      // The started service must call startForeground within a short time, or the system stops it.
      context.startForegroundService(intent);
   }

   public static void threadPolicyBuilder(StrictMode.ThreadPolicy.Builder builder) {
      // Flags unbuffered reads and writes on any thread that uses the built policy.
      builder.detectUnbufferedIo();
   }

   public static void startForegroundServiceFrom(AudioPlayerActivity activity, Intent intent) {
      activity.startForegroundService(intent);
   }

   /**
    * Context.RECEIVER_NOT_EXPORTED is required for runtime-registered receivers on recent Android
    * versions.
    */
   public static void registerReceiverCompat(AudioPlayerActivity activity, PlaybackStateReceiver receiver, IntentFilter filter) {
      // Only this app's own broadcasts reach the receiver.
      activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
   }

   public static NotificationChannel createAzkarChannel() {
      return new NotificationChannel("com.allevia.quran.azkar.ANDROID", "Azkar Reminders", NotificationManager.IMPORTANCE_DEFAULT);
   }

   public static NotificationChannel createDownloadChannel(String name) {
      // The download channel makes no sound.
      return new NotificationChannel("expansion_download", name, NotificationManager.IMPORTANCE_LOW);
   }

   public static void enableVibration(NotificationChannel channel) {
      channel.enableVibration(true);
   }

   public static NotificationChannel createAthanChannel() {
      // The system keeps channel settings per id, so changing this id creates a new channel
      // instead of updating the existing one.
      return new NotificationChannel("athan_playback_channel_v1", "Athan Playback", NotificationManager.IMPORTANCE_HIGH);
   }
}
