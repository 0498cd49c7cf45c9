package receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.allevia.quran.listening.c_q_online;
import com.solravia.data.google.AudioPlaybackService;

/**
 * Headphones unplugged: the player pauses and tells its screen (status 4, the "headsetUnPlugged"
 * toast). Kind 12 serves AudioPlaybackService, kind 13 c_q_online.
 */
public final class NoisyAudioStreamReceiver extends BroadcastReceiver {
    public final int kind;
    public final Service service;

    public NoisyAudioStreamReceiver(int kind, Service service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        if (kind == 12) {
            AudioPlaybackService s = (AudioPlaybackService) service;
            s.pauseMedia();
            s.broadcastStatus(4);
        } else {
            c_q_online s = (c_q_online) service;
            s.pausePlayback();
            s.sendStatusToActivity(4);
        }
    }
}
