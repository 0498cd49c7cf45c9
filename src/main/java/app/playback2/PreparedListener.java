/*
 * Runs when the MediaPlayer finishes the asynchronous preparation that PlaybackTask action 1
 * starts. It starts playback, clears prepared, seeks to the saved resumePosition and schedules
 * progress updates.
 */
package app.playback2;

import android.media.MediaPlayer;

import com.allevia.quran.listening.c_q_online;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final c_q_online service;

    public PreparedListener(c_q_online service) {
        this.service = service;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        int i = c_q_online.DEFAULT_INDEX;
        c_q_online service = this.service;
        mp.start();
        service.prepared = false;
        // Seeks after start. SeekCompleteListener then calls start again when the seek finishes
        // and sets playing.
        mp.seekTo(service.resumePosition);
        service.scheduleProgressUpdate();
    }
}
