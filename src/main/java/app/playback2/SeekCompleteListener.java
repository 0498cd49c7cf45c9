/*
 * Once a seek finishes, starts the player and sets the service's playing flag. This includes the
 * resume seek issued by PreparedListener.
 */
package app.playback2;

import android.media.MediaPlayer;

import com.allevia.quran.listening.c_q_online;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final c_q_online service;

    public SeekCompleteListener(c_q_online service) {
        this.service = service;
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mp) {
        int i = c_q_online.DEFAULT_INDEX;
        c_q_online service = this.service;
        mp.start();
        service.playing = true;
    }
}
