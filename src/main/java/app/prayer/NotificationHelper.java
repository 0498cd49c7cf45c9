/*
 * Static one-line wrappers over platform notification, receiver, font, audio focus and vibration
 * calls, each forwarding its arguments to a single framework method. The class is abstract and
 * holds no state.
 */
package app.prayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;

public abstract class NotificationHelper {

    public static NotificationChannel getOfflineChannel(NotificationManager nm) {
        // Looks up the same ID that createOfflineChannel uses and returns null until a channel
        // with that ID has been registered.
        return nm.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager nm) {
        return nm.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createPrayerChannel(String name) {
        // Low importance means notifications on this channel make no sound.
        return new NotificationChannel("com.allevia.quran.prayer", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static Intent registerStickyReceiver(Context ctx, IntentFilter filter) {
        // Passing a null receiver registers nothing and just returns the current sticky broadcast
        // matching the filter, or null if there is none.
        return ctx.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Typeface loadFont(TypedArray texts) {
        // Reads the font at attribute index 10 of the given typed array.
        return texts.getFont(10);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        // Requests full, non-transient audio focus.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder configureFocusBuilder(AudioFocusRequest.Builder builder) {
        // With false, the system lowers this app's volume when ducking instead of expecting
        // playback to pause.
        return builder.setWillPauseWhenDucked(false);
    }

    public static VibrationEffect createVibration() {
        // A single 1.5-second vibration at the device's default strength.
        return VibrationEffect.createOneShot(1500L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void doNothing() {
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerReceiverNotExported(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void abandonFocus(AudioManager am, AudioFocusRequest request) {
        am.abandonAudioFocusRequest(request);
    }
}
