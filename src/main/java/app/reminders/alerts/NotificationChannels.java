package app.reminders.alerts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

import com.solravia.data.google.AudioPlayerActivity;

import app.playback.PlaybackStateReceiver;

/**
 * NotificationChannel, setChannelId and startForegroundService need API 26, so callers must check
 * the SDK level first.
 */
public abstract class NotificationChannels {
   public static void applyGreenLight(NotificationChannel channel) {
      // -16711936 is 0xFF00FF00, which is opaque green.
      channel.setLightColor(-16711936);
   }

   public static void applyLockscreenVisibility(NotificationChannel channel) {
      // 0 is Notification.VISIBILITY_PRIVATE, so notification content is hidden on a secure lock
      // screen.
      channel.setLockscreenVisibility(0);
   }

   public static void disableVibration(NotificationChannel channel) {
      channel.enableVibration(false);
   }

   public static void setExpansionDescription(NotificationChannel channel) {
      channel.setDescription("Expansion file download");
   }

   public static NotificationChannel createFastingChannel() {
      // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
      return new NotificationChannel("fasting_reminders", "Fasting reminders", 3);
   }

   public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
      // Returns null if the channel was never created; this id must match the one in
      // createAvailabilityChannel.
      return manager.getNotificationChannel("com.google.android.gms.availability");
   }

   public static NotificationChannel createAvailabilityChannel(String name) {
      // Importance 4 is IMPORTANCE_HIGH.
      return new NotificationChannel("com.google.android.gms.availability", name, 4);
   }

   public static NotificationChannel createChannel(String id, String name) {
      return new NotificationChannel(id, name, 3);
   }

   public static void setNotificationChannelId(Notification.Builder builder, String channelId) {
      builder.setChannelId(channelId);
   }

   public static void enableLights(NotificationChannel channel) {
      channel.enableLights(true);
   }

   public static void startForegroundService(Context context, Intent intent) {
      context.startForegroundService(intent);
   }

   public static void threadPolicyBuilder(StrictMode.ThreadPolicy.Builder builder) {
      builder.detectUnbufferedIo();
   }

   public static void startForegroundServiceFrom(AudioPlayerActivity activity, Intent intent) {
      activity.startForegroundService(intent);
   }

   public static void registerReceiverCompat(AudioPlayerActivity activity, PlaybackStateReceiver receiver, IntentFilter filter) {
      // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only this app's own broadcasts reach the
      // receiver.
      activity.registerReceiver(receiver, filter, 4);
   }

   public static NotificationChannel createAzkarChannel() {
      return new NotificationChannel("com.allevia.quran.azkar.ANDROID", "Azkar Reminders", 3);
   }

   public static NotificationChannel createDownloadChannel(String name) {
      // Importance 2 is IMPORTANCE_LOW, so the download channel makes no sound.
      return new NotificationChannel("expansion_download", name, 2);
   }

   public static void enableVibration(NotificationChannel channel) {
      channel.enableVibration(true);
   }

   public static NotificationChannel createAthanChannel() {
      // The importance is fixed once a channel is created. Changing it later means using a new
      // channel id.
      return new NotificationChannel("athan_playback_channel_v1", "Athan Playback", 4);
   }
}
