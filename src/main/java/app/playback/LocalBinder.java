package app.playback;

import android.os.Binder;

import com.solravia.data.google.AudioPlaybackService;

/**
 * Binder that hands the playback service to bound clients.
 */
public final class LocalBinder extends Binder {
    /**
     * Clients in the same process read this field to call the service directly.
     */
    public final AudioPlaybackService service;

    public LocalBinder(AudioPlaybackService mService) {
        service = mService;
    }
}
