package notification;

import android.app.NotificationChannel;
import android.content.IntentFilter;
import android.media.MediaPlayer;

import com.allevia.quran.listening.b_q_online;

import app.playback2.PlaybackReceiver;

public abstract class NotificationHelper {
    public static NotificationChannel createChannel(String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("com.allevia.quran", name, 2);
    }

    public static void disableSound(NotificationChannel channel) {
        // Must run before the channel is registered with the system. Its sound cannot be changed
        // after that.
        channel.setSound(null, null);
    }

    public static void seekPlayerTo(MediaPlayer mediaPlayer, long position) {
        // Mode 3 is MediaPlayer.SEEK_CLOSEST.
        mediaPlayer.seekTo(position, 3);
    }

    public static void registerPrivateReceiver(b_q_online context, PlaybackReceiver playbackReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send to this receiver.
        context.registerReceiver(playbackReceiver, intentFilter, 4);
    }
}
