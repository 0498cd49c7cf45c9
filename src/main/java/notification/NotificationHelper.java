/*
 * Static helpers over Android APIs: creating a low-importance notification channel with a fixed
 * id, removing a channel's sound, seeking a MediaPlayer to the closest frame, and registering a
 * broadcast receiver that is not exported.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;

import com.allevia.quran.listening.b_q_online;

import app.playback2.PlaybackReceiver;

public abstract class NotificationHelper {
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("com.allevia.quran", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound and null attributes leave the channel with no sound.
        channel.setSound(null, null);
    }

    public static void seekPlayerTo(MediaPlayer mediaPlayer, long position) {
        // SEEK_CLOSEST seeks to the frame nearest the given millisecond position rather than to a
        // sync frame.
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }

    public static void registerPrivateReceiver(b_q_online context, PlaybackReceiver playbackReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        context.registerReceiver(playbackReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
