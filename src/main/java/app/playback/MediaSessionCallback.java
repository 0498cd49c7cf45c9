/*
 * Routes media-session callbacks to one of two playback services, chosen by mode. Mode 0 casts the
 * held Service to AudioPlaybackService, and any other mode casts it to c_q_online and logs each
 * callback first. Play, pause and skip callbacks map straight to the service's methods.
 * onMediaButtonEvent decodes hardware key intents itself and returns true only for keys it acted
 * on, handing everything else to the superclass. A service of the wrong type for the mode fails
 * with ClassCastException on the first callback that casts it.
 */
package app.playback;

import android.app.Service;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import app.playback2.PlaybackTask;

import com.allevia.quran.listening.c_q_online;
import com.solravia.data.google.AudioPlaybackService;

import logging.AppLogger;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {

    // 0: AudioPlaybackService, other: c_q_online
    public final int mode;

    /**
     * Held as the base Service type; each callback casts it according to mode.
     */
    public final Service service;

    public MediaSessionCallback(Service service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onPause() {
        Service s = service;
        switch (mode) {
            case 0:
                ((AudioPlaybackService) s).pauseMedia();
                break;
            default:
                AppLogger.getInstance().log("C_Q_online init media session onPause ");
                ((c_q_online) s).pausePlayback();
                break;
        }
    }

    @Override
    public final void onPlay() {
        switch (mode) {
            // Mode 0 starts playback through requestFocusAndPlay here, while its play/pause key
            // below calls play() directly.
            case 0:
                ((AudioPlaybackService) service).requestFocusAndPlay();
                break;
            default:
                AppLogger.getInstance().log("C_Q_online init media session onply ");
                ((c_q_online) service).startPlayback();
                break;
        }
    }

    @Override
    public final void onSkipToNext() {
        switch (mode) {
            case 0:
                ((AudioPlaybackService) service).playNext();
                break;
            default:
                AppLogger.getInstance().log("C_Q_online init media session onSkipToNext ");
                ((c_q_online) service).playNextSong();
                break;
        }
    }

    @Override
    public final void onStop() {
        // Stop is accepted but has no effect in either mode; the non-zero mode only logs it.
        switch (mode) {
            case 0:
                break;
            default:
                AppLogger.getInstance().log("C_Q_online init media session onStop ");
                break;
        }
    }

    @Override
    public final boolean onMediaButtonEvent(Intent intent) {
        final Service s = service;
        switch (mode) {
            case 0:
                // Only media-button intents are handled here. A null key event returns straight to
                // the superclass, and every path that does not handle a key ends in the superclass call.
                String intentAction = intent.getAction();

                if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                    // A media-button intent carries its KeyEvent under EXTRA_KEY_EVENT.
                    KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event == null) {
                        return super.onMediaButtonEvent(intent);
                    }

                    int keycode = event.getKeyCode();
                    int action = event.getAction();

                    // Only the first ACTION_DOWN of a press acts. Key-up events and auto-repeats
                    // skip this block and reach the superclass call at the end, so one press gives
                    // one action.
                    if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
                        AudioPlaybackService mService = (AudioPlaybackService) s;
                        switch (keycode) {
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                // With no media player the toggle does nothing, yet true is still
                                // returned and the key counts as handled.
                                if (mService.mediaPlayer != null) {
                                    if (mService.isPlaying()) {
                                        // Pausing calls playbackAction(1), then pauseMedia, then
                                        // refreshes metadata; resuming calls playbackAction(0) and
                                        // then play().
                                        mService.playbackAction(1);
                                        mService.pauseMedia();
                                        mService.updateMetadata();
                                    } else {
                                        mService.playbackAction(0);
                                        mService.play();
                                    }
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                                // PLAY calls prepareToPlay rather than the toggle branch's play().
                                mService.prepareToPlay();
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                mService.pauseMedia();
                                break;
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                mService.playNext();
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                mService.playPrevious();
                                break;
                            default:
                                // Any other key code is left to the superclass instead of being
                                // reported as handled.
                                return super.onMediaButtonEvent(intent);
                        }
                        // True marks the key as consumed, so the superclass call below is not
                        // reached.
                        return true;
                    }
                }
                break;

            default:
                String intentAction2 = intent.getAction();
                // The action is logged before it is checked, so intents that are not media buttons
                // are logged too.
                AppLogger.getInstance().log("C_Q_online init media session intentAction " + intentAction2);

                if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction2)) {
                    KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event == null) {
                        return super.onMediaButtonEvent(intent);
                    }

                    int keycode = event.getKeyCode();
                    int action = event.getAction();

                    if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
                        c_q_online mService = ((c_q_online) s);
                        switch (keycode) {
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                // Pause or resume
                                if (mService.mediaPlayer != null) {
                                    // The service's playing flag, not a query to the player,
                                    // decides between pausing and resuming.
                                    if (mService.playing) {
                                        mService.buildActionIntent(1);
                                        mService.pausePlayback();
                                        mService.updateMetadata();
                                    } else {
                                        mService.buildActionIntent(0);
                                        mService.scheduleProgressUpdate();

                                        if (mService.mediaPlayer == null) {
                                            mService.initPlayer();
                                            mService.playSong2(mService.currentSongIndex);
                                        }

                                        // During a call nothing starts; status 7 goes to the
                                        // activity, which PlaybackStateReceiver shows as an
                                        // active-call toast and a paused play state.
                                        if (c_q_online.isInCall(mService)) {
                                            mService.sendStatusToActivity(7);
                                        } else {
                                            try {
                                                if (!mService.playing) {
                                                    // A position above 0 resumes the loaded track in
                                                    // place and updates state, title and metadata on
                                                    // this thread. At position 0, PlaybackTask mode 1
                                                    // runs on a new thread instead.
                                                    if (mService.mediaPlayer.getCurrentPosition() > 0) {
                                                        mService.mediaPlayer.start();

                                                        mService.playing = true;
                                                        mService.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                                                        mService.updateSongTitle();
                                                        mService.updateMetadata();

                                                    } else {
                                                        Thread bgThread = new Thread(new PlaybackTask(mService, 1));
                                                        bgThread.start();
                                                    }
                                                }

                                            } catch (IllegalStateException e2) {
                                                // An IllegalStateException from the player is only
                                                // logged, and the key is still reported as handled.
                                                AppLogger.getInstance().log("playMedia exception: e2 " + e2.getMessage());
                                            }
                                        }
                                    }
                                }
                                break;

                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                                // These keys call the service's methods directly, without the null
                                // check on the player that the toggle uses.
                                mService.startPlayback();
                                break;

                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                mService.pausePlayback();
                                break;

                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                mService.playNextSong();
                                break;

                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                mService.playPreviousSong();
                                break;
                            default:
                                return super.onMediaButtonEvent(intent);
                        }
                        return true;
                    }
                }
                break;
        }

        // Intents whose key was not handled above reach the superclass.
        return super.onMediaButtonEvent(intent);
    }

    @Override
    public final void onSkipToPrevious() {
        Service s = service;
        switch (mode) {
            case 0:
                ((AudioPlaybackService) s).playPrevious();
                break;
            default:
                AppLogger.getInstance().log("C_Q_online init media session onSkipToPrevious ");
                ((c_q_online) s).playPreviousSong();
                break;
        }
    }

    @Override
    public final void onSeekTo(long pos) {
        switch (mode) {
            // Mode 0 ignores seek requests.
            case 0:
                break;
            default:
                c_q_online mService = ((c_q_online) service);
                if (mService.mediaPlayer != null) {
                    // The session gives the position as a long in milliseconds, and it is narrowed
                    // to int for MediaPlayer.seekTo. The position read back after the seek is
                    // passed on, together with the playing flag.
                    mService.mediaPlayer.seekTo((int) pos);

                    boolean playing = mService.playing;
                    long newPosition = mService.mediaPlayer.getCurrentPosition();
                    long newDuration = mService.mediaPlayer.getDuration();

                    mService.updatePlaybackPosition(playing, newPosition);
                }
                break;
        }
    }

    private void handleSeek(long pos) {
    }

    private void clearPending() {
    }
}
