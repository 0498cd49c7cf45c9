/*
 * Runs Quran audio playback as a bound, foreground service around one MediaPlayer, playing entries
 * of a loaded list of maps keyed songPath and songTitle, which may be http URLs or local paths.
 * Commands arrive as intent actions in onStartCommand from the app, from notification buttons
 * built by buildActionIntent and from media buttons; they load the list, drop any old player and
 * call startPlayback, after which playSong2 sets the data source and starts an asynchronous
 * prepare, and onPrepared starts or seeks. Shared flags such as playing, prepared, resumePosition
 * and resumeOnFocus tie together the player callbacks, audio focus changes and notification
 * updates. State goes out as local broadcasts, MediaSessionCompat playback state and metadata, and
 * a single notification id that is swapped between a playing and a paused layout. onCreate must
 * run before any command, since it builds the preferences, Wi-Fi lock, media session and
 * notification builder those paths use.
 */
package com.allevia.quran.listening;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.session.MediaButtonReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import logging.AppLogger;

import lookup.LocalityLookupTask;


import notification.NotificationHelper;

import app.playback2.PlaybackTask;
import app.playback2.PlayerBinder;
import app.playback2.PreparedListener;
import app.playback2.SeekCompleteListener;

import receiver.NoisyAudioStreamReceiver;

import refresh.TaskRunnable;

import app.playback.MediaSessionCallback;

import androidx.media.app.NotificationCompat.MediaStyle;

import app.callbacks2.CommonUtils;

import logging.LogProvider;

import logging.LogTree;

/**
 *  Quran File Playing using Media Player for Services
 */
public class c_q_online extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,

        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Returned by onBind, so bound clients get this binder wrapping the service instance.
     */
    public final PlayerBinder binder = new PlayerBinder(this);
    /**
     * Created lazily by initPlayer and set back to null when a new request drops the old player,
     * so most paths test it for null before use.
     */
    public MediaPlayer mediaPlayer;
    //Used to pause/resume MediaPlayer

    public MediaSessionCompat mediaSession;
    /**
     * Layout shown while playing (skip, pause, stop); built once in buildNotification and then
     * only its text and large icon change.
     */
    public NotificationCompat.Builder playingNotification;
    /**
     * Layout shown after pausePlayback (play and stop); it is posted under the same notification
     * id, so it replaces the playing layout.
     */
    public NotificationCompat.Builder rebuildNotification;
    public NotificationManager notificationManager;
    public AudioManager audioManager;
    public Bitmap albumArt;
    public String songTitle;
    /**
     * Position in milliseconds that startPlayback seeks to before resuming and that onPrepared may
     * seek to when continuing saved online playback.
     */
    public int resumePosition;
    public String reciterServer;
    public boolean playing = false; //Is playing flag.
    /**
     * When true, updatePlaybackState reports position 0 rather than reading the player.
     */
    public boolean positionIgnored = false;
    public String SDPath;
    public String Web_link;
    public boolean repeat = false;
    /**
     * Guards onCreate so the media session and notification channel are set up only once.
     */
    public boolean sessionInitialized = false;
    /**
     * True once startForeground has run; startPlayback and onStartCommand check it so the service
     * is promoted only once.
     */
    public boolean foregroundStarted = false;
    /**
     * Both are whole seconds: the duration is set in onPrepared, the position is refreshed by
     * sendStatusToActivity(1) and read by onDestroy and ACTION_SEEK.
     */
    public int mediaDurationSeconds;
    public int mediaPositionSeconds;
    public WifiManager.WifiLock wifiLock;
    public Handler handler;
    /**
     * Set only after a focus loss paused playback; onAudioFocusChange resumes on gain only when it
     * is true, and pausePlayback clears it so a user pause is not undone by regaining focus.
     */
    public boolean resumeOnFocus = false;
    /**
     * True from prepareAsync in playSong2 until onPrepared, so it marks a prepare still in
     * progress; resetPlayer clears it too.
     */
    public boolean prepared = false;
    /**
     * Set once PlaybackTask (action 5) has released the player.
     */
    public boolean released = false;
    public boolean loop = false;
    public Boolean isOnline;
    /**
     * When true, onPrepared may seek to the saved resumePosition instead of starting from zero.
     */
    public Boolean continueFromSaved;
    public SharedPreferences preferences;
    /**
     * Index into songList of the track being played; playSong2 sets it and onSaveState stores it
     * under saved_audio_index_online.
     */
    public int currentSongIndex;
    public boolean shuffle;
    /**
     * Each entry maps songPath to a URL or file path and songTitle to a display title.
     */
    public ArrayList<HashMap<String, String>> songList;
    public String suraList;
    public NoisyAudioStreamReceiver noisyReceiver;
    public LocalityLookupTask songLoader;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Defaults for a fresh service; shuffle is overwritten in onCreate from the Shuffle
     * preference, which also defaults to true.
     */
    public c_q_online() {
        isOnline = false;
        continueFromSaved = false;

        currentSongIndex = 0;
        shuffle = true;

        songList = new ArrayList<>();
        suraList = "";
        SDPath = "";
    }

    /**
     * Only MODE_IN_CALL counts, so other audio modes such as MODE_IN_COMMUNICATION still let
     * playback start.
     */
    public static boolean isInCall(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = manager.getMode();
        return mode == AudioManager.MODE_IN_CALL;
    }

    /**
     * The Handler is bound to the looper of the thread that first creates it; pausePlayback,
     * onError and onDestroy clear and null it, so the next call creates a fresh one.
     */
    public final void scheduleProgressUpdate() {
        if (handler == null) {
            handler = new Handler();
        }

        handler.post(new TaskRunnable(23, this));
    }

    /**
     * Reuses an existing player, so it may be called on a player that already has listeners; the
     * wifiLock must already exist, which onCreate ensures.
     */
    public final void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // Keeps the CPU awake during playback through a partial wake lock, which needs the
        // WAKE_LOCK permission.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // Acquired only when not held, so repeated calls do not stack acquisitions that would all
        // need a release.
        if (!wifiLock.isHeld()) wifiLock.acquire();
        // The stream type must be set before the player is prepared, so it is applied here before
        // playSong2 calls prepareAsync.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Does nothing unless playing is true, so repeated pause actions are harmless.
     */
    public final void pausePlayback() {
        if (playing) {
            // Only online sessions persist their position; the stored milliseconds are read back
            // in onCreate as resumePosition.
            if (isOnline) { // save online playing position
                savePlaybackState(currentSongIndex, mediaPlayer.getCurrentPosition());
            }
            // Cleared so a later focus gain does not resume a pause the user asked for;
            // onAudioFocusChange sets it back to true after calling this method for a focus loss.
            resumeOnFocus = false;
            // Read before pause() so startPlayback can seek here; for example pausing at 45000 ms
            // makes the next resume seek to 45000.
            resumePosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            playing = false;

            if (App.flagT) {
                sendStatusToActivity(1); // paused
            }

            final Context context = getApplicationContext();
            final PendingIntent viewIntent = PendingIntent.getActivity(context, 0, new Intent(context, b_q_online.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Type 0 maps to ACTION_PLAY_Online, so the first paused-layout button resumes through
            // onStartCommand.
            PendingIntent action = buildActionIntent(0);


            // Built once; later pauses only refresh the large icon and the title text.
            if (rebuildNotification == null) {
                rebuildNotification = new NotificationCompat.Builder(context, "com.allevia.quran");
                rebuildNotification.setSmallIcon(R.mipmap.ic_launcher);
                rebuildNotification.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                rebuildNotification.setOngoing(true); // ongoing
                rebuildNotification.setContentTitle(getString(R.string.app_name));
                rebuildNotification.setContentIntent(viewIntent);
                rebuildNotification.setDeleteIntent(viewIntent);
                rebuildNotification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                rebuildNotification.addAction(android.R.drawable.ic_media_play, "", action);
                rebuildNotification.addAction(R.drawable.ic_stop_black_18dp, "", buildActionIntent(4));
                rebuildNotification.setShowWhen(false);
                rebuildNotification.setWhen(0L);
                MediaStyle style = new MediaStyle();
                // Both actions, play and stop, show in the compact view.
                style.setShowActionsInCompactView(0, 1);
                style.setMediaSession(mediaSession.getSessionToken());
                rebuildNotification.setStyle(style);
            }

            if (albumArt != null) {
                rebuildNotification.setLargeIcon(albumArt);
            }

            rebuildNotification.setContentText(songTitle);

            // Uses the same id as startForeground, so the paused layout replaces the playing one
            // rather than adding a second notification.
            notificationManager.notify(781657695, rebuildNotification.build());

            // Dropping the handler stops the posted progress task; scheduleProgressUpdate creates
            // a new one when playback starts again.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
            // playing is already false here, so the session reports STATE_PAUSED at resumePosition
            // with ACTION_SEEK_TO enabled.
            updatePlaybackPosition(playing, resumePosition);
        }
    }

    /**
     * Loads, if needed, and prepares the track at songIndex; playback itself starts later in
     * onPrepared or the listeners set there. The player must be in its idle state, which callers
     * get by resetting or releasing it first.
     */
    public final void playSong2(int songIndex) {
        try {
            currentSongIndex = songIndex;

            String link = "";
            AppLogger.getInstance().log("C_Q_online playSong() songIndex is " + songIndex);
            AppLogger.getInstance().log("C_Q_online playSong() RecitesServer " + reciterServer);
            AppLogger.getInstance().log("C_Q_online playSong() Suralist " + suraList);
            AppLogger.getInstance().log("C_Q_online playSong() SDPath " + SDPath);
            AppLogger.getInstance().log("C_Q_online playSong() Web_link " + Web_link);
            // Reloads the list only when it is empty or null, for example after the service was
            // recreated and onStartCommand has not reloaded it yet.
            if (songList == null || songList.isEmpty()) {
                AppLogger.getInstance().log("C_Q_online playSong() songsLis null or 0 size");
                songLoader = new LocalityLookupTask(17);
                songList = songLoader.loadSongs(this, reciterServer, suraList, SDPath, Web_link);
                AppLogger.getInstance().log("C_Q_online playSong() songsLis after initialize");
                if (songList != null && songList.size() != 0) {
                    link = (songList.get(songIndex)).get("songPath");
                } else {
                    link = "";
                }
            }
            // With no network an http path cannot stream, so the app is told with status 13 and
            // nothing is prepared; local paths still play offline.
            if (!App.isNetworkAvailable(c_q_online.this)) {
                String fullPath = (songList.get(currentSongIndex)).get("songPath");
                if (fullPath.startsWith("http")) {
                    sendStatusToActivity(13);  // no internet connection
                    return;
                }
            }
            // If setting the path fails, a second setDataSource is tried with link after making
            // sure a player exists.
            try {
                AppLogger.getInstance().log("C_Q_online playSong() data source is: " + (songList.get(songIndex)).get("songPath"));
                if (mediaPlayer == null) {
                    initPlayer();
                }
                mediaPlayer.setDataSource((songList.get(songIndex)).get("songPath"));

            } catch (Exception e) {
                AppLogger.getInstance().log("C_Q_online playSong() link exception is: " + e.getMessage());
                if (mediaPlayer == null) {
                    initPlayer();
                }
                mediaPlayer.setDataSource(link);
            }
            AppLogger.getInstance().log("C_Q_online playSong() before prepare songIndex is " + songIndex);
            AppLogger.getInstance().log("C_Q_online playSong() before prepare RecitesServer " + reciterServer);
            AppLogger.getInstance().log("C_Q_online playSong() before prepare Suralist " + suraList);
            AppLogger.getInstance().log("C_Q_online playSong() before prepare SDPath " + SDPath);
            AppLogger.getInstance().log("C_Q_online playSong() before prepare Web_link " + Web_link);
            if (mediaPlayer == null) {
                initPlayer();
                mediaPlayer.setDataSource((songList.get(songIndex)).get("songPath"));
            }
            // prepareAsync returns at once and onPrepared fires when ready; prepared stays true
            // until then so startPlayback, playNextSong and playPreviousSong can see a prepare is
            // in progress.
            mediaPlayer.prepareAsync();
            prepared = true;
            songTitle = (songList.get(songIndex)).get("songTitle");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppLogger.getInstance().log("playsong exception e1: " + e.getMessage());
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            AppLogger.getInstance().log("playMedia exception e2: " + e2.getMessage());
        } catch (SocketTimeoutException e3) {
            sendStatusToActivity(15); // took too long
        } catch (IOException ioErr) {
            ioErr.printStackTrace();
            AppLogger.getInstance().log("playMedia exception: " + ioErr.getMessage());
        }
    }

    /**
     * Maps 0 play, 1 pause, 2 next, 3 previous and 4 stop to actions handled in onStartCommand;
     * any other type yields an intent without an action, which onStartCommand ignores. The type
     * doubles as the request code.
     */
    public final PendingIntent buildActionIntent(int type) {
        Intent intent = new Intent(this, c_q_online.class);

        switch (type) {
            case 0: {
                intent.setAction("com.allevia.quran.ACTION_PLAY_Online");
                break;
            }
            case 1: {
                intent.setAction("com.allevia.quran.ACTION_PAUSE");
                break;
            }
            case 2: {
                intent.setAction("com.allevia.quran.ACTION_NEXT_Online");
                break;
            }
            case 3: {
                intent.setAction("com.allevia.quran.ACTION_PREVIOUS_Online");
                break;
            }
            case 4: {
                intent.setAction("com.allevia.quran.ACTION_STOP_Online");
                break;
            }
            default:
                break;
        }
        return PendingIntent.getService(this, type, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Leaves the player in its idle state so a new data source can be set; resumePosition and
     * prepared are zeroed. Any exception is swallowed, so a player in an error state does not stop
     * the caller.
     */
    public final void resetPlayer() {
        try {
            if (mediaPlayer != null) {
                synchronized (mediaPlayer) {
                    // stop() is called only while playing; reset() alone also returns a paused
                    // player to idle.
                    if (playing) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    resumePosition = 0;
                    prepared = false;
                }
            }
        } catch (Exception err) {
        }
    }

    /**
     * Requests audio focus on every call and promotes the service to the foreground once, then
     * chooses a branch: no player means build one and prepare the current track; a prepare in
     * progress gets a PreparedListener; otherwise, outside a call and when not already playing,
     * playback resumes from resumePosition.
     */
    public final void startPlayback() {
        AppLogger.getInstance().log("C_Q_online AUDIOFOCUS_ requested");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (!foregroundStarted) {
            buildNotification();
            startForeground(781657695, playingNotification.build());
            foregroundStarted = true;
        }

        if (mediaPlayer == null) {
            initPlayer();
            playSong2(currentSongIndex);
        } else if (prepared) {
            // The listener is swapped while the prepare is still running, so the PreparedListener
            // rather than onPrepared handles its completion.
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        } else if (isInCall(this) == false && !playing) {
            // Example: after ACTION_SEEK to 120000 while paused, resumePosition is 120000, so
            // playback resumes there.
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
            // Resuming a prepared player is not a pending prepare, so the flag is cleared.
            prepared = false;
            playing = true;
            mediaPlayer.setVolume(1.0f, 1.0f);

            if (App.flagT) {
                sendStatusToActivity(0); // playing
            }
            scheduleProgressUpdate();
            updateSongTitle();
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);

        }

    }

    // Save playing position for current audio card
    public final void savePlaybackState(int currentAudio, int currentPosition) {
        // apply() writes in the background, so the call returns before the values reach storage.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saved_audio_index_online", currentAudio);
        editor.putInt("saved_media_position_online", currentPosition);

        editor.apply();
    }

    /**
     * Sends a local broadcast carrying the status code and current title; only codes 0, 1, 2, 14
     * and 15 add extra fields, and other codes such as 5, 8 and 13 carry just the code and title.
     */
    public final void sendStatusToActivity(int status) {
        final Intent serviceIntent = new Intent("from_service_to_activity");
        serviceIntent.putExtra("service_type", status);
        serviceIntent.putExtra("songTitle", songTitle);

        if (status == 0) {
            serviceIntent.putExtra("playing", true);
        } else if (status == 1) {

            try {
                // Refreshes the position in seconds; 45500 ms becomes 45 by integer division, and
                // a failing player keeps the previous value.
                mediaPositionSeconds = mediaPlayer.getCurrentPosition() / 1000;
            } catch (Exception err) {
            }

            serviceIntent.putExtra("playing", false);
            serviceIntent.putExtra("mediaDuration", mediaDurationSeconds);
            serviceIntent.putExtra("mediaPosition", mediaPositionSeconds);
        } else if (status == 2) {
            serviceIntent.putExtra("mediaDuration", mediaDurationSeconds);
            serviceIntent.putExtra("mediaPosition", mediaPositionSeconds);
        } else if (status == 14) {

            serviceIntent.putExtra("mediaDuration", 0);
            serviceIntent.putExtra("mediaPosition", 0);

            // Codes 14 and 15 replace the title with a waiting message and show it on the playing
            // notification when one exists.
            songTitle = getString(R.string.wait_alittle);

            if (playingNotification != null) {
                playingNotification.setContentText(songTitle);
                notificationManager.notify(781657695, playingNotification.build());
            }

        } else if (status == 15) {
            serviceIntent.putExtra("mediaDuration", 0);
            serviceIntent.putExtra("mediaPosition", 0);

            songTitle = getString(R.string.wait_too_long_time);

            if (playingNotification != null) {
                playingNotification.setContentText(songTitle);
                notificationManager.notify(781657695, playingNotification.build());
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(serviceIntent);
    }

    /**
     * Reports position 0 unless the player is playing and positionIgnored is false; a failure
     * while reading the player also leaves 0.
     */
    public final void updatePlaybackState(int state) {
        long position = 0L;

        if (mediaPlayer != null && !positionIgnored) {
            try {
                if (playing) {
                    position = mediaPlayer.getCurrentPosition();
                }
            } catch (Exception err) {
            }

        }

        ArrayList<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();

        // Speed 1.0 with the current elapsed time lets session clients extrapolate the position;
        // this action set, unlike updatePlaybackPosition, leaves out ACTION_SEEK_TO.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, position, 1.0f, SystemClock.elapsedRealtime())
                .setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                .build();

        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * Creates the playing layout on the first call only; later calls refresh only the large icon,
     * sub text and title, so the button set never changes after creation.
     */
    public final void buildNotification() {

        final Context context = getApplicationContext();

        final PendingIntent action = buildActionIntent(1);
        // Opens b_q_online both when tapped and when the notification is dismissed.
        final PendingIntent viewIntent = PendingIntent.getActivity(context, 0, new Intent(context, b_q_online.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (playingNotification == null) {
            playingNotification = new NotificationCompat.Builder(context, "com.allevia.quran");
            playingNotification.setSmallIcon(R.mipmap.ic_launcher);
            playingNotification.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            playingNotification.setOngoing(true); // ongoing
            playingNotification.setContentTitle(getString(R.string.app_name));
            playingNotification.setContentIntent(viewIntent);
            playingNotification.setDeleteIntent(viewIntent);
            playingNotification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            playingNotification.addAction(R.drawable.ic_skip_previous_black_18dp, "", buildActionIntent(2));
            playingNotification.addAction(R.drawable.ic_pause_black_18dp, "", action);
            playingNotification.addAction(R.drawable.ic_skip_next_black_18dp, "", buildActionIntent(3));
            playingNotification.addAction(R.drawable.ic_stop_black_18dp, "", buildActionIntent(4));
            playingNotification.setShowWhen(false);
            playingNotification.setWhen(0L);

            // Attach the media session to the MediaStyle object.
            MediaStyle style = new MediaStyle();
            // The first three actions appear in the compact view, so stop shows only when
            // expanded.
            style.setShowActionsInCompactView(0, 1, 2);
            style.setMediaSession(mediaSession.getSessionToken());
            playingNotification.setStyle(style);
        }

        if (albumArt != null) {
            playingNotification.setLargeIcon(albumArt);
        }

        playingNotification.setSubText(getString(R.string.app_name));
        playingNotification.setContentText(songTitle);
    }

    /**
     * Posts status 14 first, which shows a waiting title. If a prepare is still in progress
     * nothing else happens; otherwise PlaybackTask action 3 runs on a new thread.
     */
    public final void playNextSong() {
        sendStatusToActivity(14);
        playing = false;

        if (prepared) return;
        new Thread(new PlaybackTask(this, 3)).start();
    }

    /**
     * Same flow as playNextSong but with PlaybackTask action 4.
     */
    public final void playPreviousSong() {
        sendStatusToActivity(14);
        playing = false;

        if (prepared) return;
        new Thread(new PlaybackTask(this, 4)).start();
    }

    /**
     * The title field holds the app name and the artist field holds the track title; duration is
     * added only while playing, so a paused session reports none.
     */
    public final void updateMetadata() {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();

        metadataBuilder.putString("android.media.metadata.TITLE", getString(R.string.app_name));
        metadataBuilder.putString("android.media.metadata.ARTIST", songTitle);
        metadataBuilder.putString("android.media.metadata.ALBUM", "");

        if (playing)
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.getDuration());

        mediaSession.setMetadata(metadataBuilder.build());
    }

    /**
     * Gain resumes only after a focus-driven pause; loss pauses and marks the pause for resuming;
     * ducking is only logged, so playback continues at full volume.
     */
    @Override
    public void onAudioFocusChange(int focusState) {
        switch (focusState) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                AppLogger.getInstance().log("C_Q_online AUDIOFOCUS_GAIN");
                // With no player, gain prepares the current track as if starting fresh.
                if (mediaPlayer == null) {
                    initPlayer();
                    playSong2(currentSongIndex);
                } else if (isInCall(this) == false && !playing && resumeOnFocus) {
                    startPlayback();
                }
                break;

            // No break here, so a permanent loss is handled the same as a transient one after
            // logging.
            case AudioManager.AUDIOFOCUS_LOSS:
                AppLogger.getInstance().log("C_Q_online AUDIOFOCUS_LOSS");
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                AppLogger.getInstance().log("C_Q_online AUDIOFOCUS_LOSS_TRANSIENT");
                // Focus lost: pause and remember to resume when it comes back.
                if (playing) {
                    pausePlayback();
                    // Set after pausePlayback, which clears it, so the pause stays marked as
                    // focus-driven.
                    resumeOnFocus = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                AppLogger.getInstance().log("C_Q_online AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Called when media player buffering
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }


    /**
     * Called when media player is done playing current song.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        // Resets the finished player to idle so playSong2 can set a new source; status 14 shows
        // the waiting title. With neither repeat nor shuffle set, playback stops here.
        playing = false;
        resetPlayer();
        sendStatusToActivity(14);

        if (repeat) { // play the current song again

            // streaming audio cannot be played without internet
            if (!App.isNetworkAvailable(c_q_online.this)) {
                String fullPath = (songList.get(currentSongIndex)).get("songPath");
                if (fullPath.startsWith("http")) {
                    sendStatusToActivity(13); // no internet connection!
                    return;
                }
            }

            if (mediaPlayer == null) {
                initPlayer();
                playSong2(currentSongIndex);
            }
            // Prepares the same index again; onPrepared starts it.
            playSong2(currentSongIndex);

        } else if (shuffle) {
            // Runs PlaybackTask action 2 on a new thread; quitSafely after posting still lets the
            // already-posted task run before the looper ends.
            HandlerThread handlerThread = new HandlerThread("player_thread");
            handlerThread.start();
            Handler musicHanlder = new Handler(handlerThread.getLooper());
            musicHanlder.post(new PlaybackTask(this, 2));
            handlerThread.quitSafely();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Rescales the launcher icon to its own size for the notification large icon; failures,
        // including running out of memory, leave albumArt null, which the notification code
        // checks.
        if (albumArt == null) {
            try {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                albumArt = Bitmap.createScaledBitmap(
                        bmp, bmp.getWidth(), bmp.getHeight(), true);
            } catch (OutOfMemoryError | Exception ignored) {
            }
        }

        // Unregistered in onDestroy.
        noisyReceiver = new NoisyAudioStreamReceiver(13, this);
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Shuffle defaults to true and repeat to false; onCompletion reads both after each track.
        shuffle = preferences.getBoolean("Shuffle", true);
        repeat = preferences.getBoolean("repeat", false);
        loop = preferences.getBoolean("loop", false);
        // A position saved by pausePlayback, onError or onDestroy becomes the resume point;
        // onPrepared uses it only when continuing saved online playback.
        resumePosition = preferences.getInt("saved_media_position_online", 0);

        LogProvider.tag("a_testing");
        LogTree.log(new Object[0]);

        final Context context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Keep Wi-Fi awake while streaming
        wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "QuranAudioLock");
        // Acquired in the service's lifetime rather than per track; onDestroy releases it.
        if (!wifiLock.isHeld()) wifiLock.acquire();

        if (!sessionInitialized) {
            sessionInitialized = true;

            final ComponentName receiver = new ComponentName(this, MediaButtonReceiver.class);

            // Media buttons are routed to MediaButtonReceiver, which delivers them back through
            // onStartCommand and MediaButtonReceiver.handleIntent to this session.
            mediaSession = new MediaSessionCompat(context, "c_q_online", receiver, null);
            // handle media buttons and transport controls
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setActive(true);

            ArrayList<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();

            // Force session update
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0.0f, SystemClock.elapsedRealtime())
                    .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                    .build();


            mediaSession.setPlaybackState(playbackState);

            mediaSession.setCallback(new MediaSessionCallback(this, 1), null);

            // Notification channels exist from Android O on; the channel is created only when
            // getNotificationChannel finds none under the app name.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                final String name = getString(R.string.app_name);
                final NotificationChannel mChannel = NotificationHelper.createChannel(name);
                NotificationHelper.disableSound(mChannel);
                if (notificationManager.getNotificationChannel(name) == null) notificationManager.createNotificationChannel(mChannel);
            }
        }

        // Prepares the builder that onStartCommand passes to startForeground.
        if(!foregroundStarted) buildNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Promotes the service before any action is handled, using the builder prepared in
        // onCreate.
        if(!foregroundStarted) {
            startForeground(781657695, playingNotification.build());
            foregroundStarted = true;
        }

        // A null intent with nothing playing stops the service.
        if (intent == null) { // notification killed
            if (!playing) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        if (intent.getAction() == null) {
            AppLogger.getInstance().log("C_Q_online handle inco action null ");
            return START_NOT_STICKY;

        } else {
            String action = intent.getAction();
            AppLogger.getInstance().log("C_Q_online handle inco action " + action);

            // Stores the source settings, reloads the list and selects the index from RecitesAYA,
            // defaulting to 0; the index must be inside the new list or get throws.
            if (action.equalsIgnoreCase("PLAY_NEW_MEDIA")) {
                reciterServer = intent.getStringExtra("RecitesServer");
                suraList = intent.getStringExtra("Suralist");
                SDPath = intent.getStringExtra("SDPath");
                Web_link = intent.getStringExtra("Web_link");
                isOnline = intent.getBooleanExtra("is_online", false);
                continueFromSaved = intent.getBooleanExtra("seek_to_continue_from_saved_media", false);

                CommonUtils.prepareCall(LogProvider.tag("a_testing"), new Object[0], "a_testing");
                LogTree.log(new Object[0]);

                songLoader = new LocalityLookupTask(17);
                songList = songLoader.loadSongs(this, reciterServer, suraList, SDPath, Web_link);
                currentSongIndex = intent.getIntExtra("RecitesAYA", 0);
                songTitle = (songList.get(currentSongIndex)).get("songTitle");

                // A player from an earlier request is dropped so startPlayback loads the new track.
                if (mediaPlayer != null) {
                    resetPlayer();
                    playing = false;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // Example: offline with a local path the track still plays, while offline with an
                // http path only status 13 is sent.
                if (App.isNetworkAvailable(c_q_online.this)) {
                    startPlayback();
                } else {
                    String fullPath = (songList.get(currentSongIndex)).get("songPath");
                    if (fullPath.startsWith("http")) {
                        sendStatusToActivity(13);  // no internet connection
                    } else
                        startPlayback();
                }

                return START_NOT_STICKY;

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PLAY_Online")) {
                startPlayback();

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PAUSE")) {
                pausePlayback();
            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_NEXT_Online")) {
                playNextSong();

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PREVIOUS_Online")) {
                playPreviousSong();

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PLAY_PAUSE_Online")) { // true == pause or stop
                if (mediaPlayer == null) return START_NOT_STICKY;

                if (playing) {
                    buildActionIntent(1);
                    pausePlayback();
                } else {
                    buildActionIntent(0);
                    startPlayback();
                }

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_UPDATE_REPEAT")) {
                repeat = intent.getBooleanExtra("repeat", false);

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_SEEK")) {
                // The value is in milliseconds; the default converts the stored seconds, so 45
                // becomes 45000.
                int pos = intent.getIntExtra("seekPosition", mediaPositionSeconds * 1000);
                if (mediaPlayer == null) return START_NOT_STICKY;

                resumePosition = pos;
                // While playing the player seeks directly; otherwise startPlayback resumes at the
                // stored resumePosition.
                if (playing) {
                    mediaPlayer.seekTo(pos);

                } else if (!playing) {
                    startPlayback(); // resumes from the new position
                }

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_STATUS_UPDATE")) {
                // Lets the app resync: it gets status 1 or 0 and the session metadata is
                // refreshed.
                if (mediaPlayer == null) return START_NOT_STICKY;

                if (!playing) {
                    sendStatusToActivity(1);

                } else {
                    sendStatusToActivity(0);
                }

                updateMetadata();

            }
            else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_STOP_Online")) {
                // Only tells the app with status 8; the service keeps running until
                // ACTION_STOP_SELF_Online or another stop.
                sendStatusToActivity(8); // stop service

            }
            else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_STOP_SELF_Online")) {
                stopSelf(); //stop service
            }
            else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_WEBLINKCHANGE")) {
                // Reloads the list from the new source while keeping currentSongIndex, then drops
                // the old player so startPlayback prepares that index from the new list.
                Web_link = intent.getStringExtra("Web_link");
                reciterServer = intent.getStringExtra("RecitesServer");
                suraList = intent.getStringExtra("Suralist");
                SDPath = intent.getStringExtra("SDPath");
                Web_link = intent.getStringExtra("Web_link");

                songLoader = new LocalityLookupTask(17);
                songList = songLoader.loadSongs(this, reciterServer, suraList, SDPath, Web_link);
                // The old player is dropped too, so startPlayback loads the new source.
                if (mediaPlayer != null) {
                    resetPlayer();
                    playing = false;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                startPlayback();

            }
            else {
                // Any other action, such as a media button intent, is passed to the session, which
                // dispatches it to its callback.
                MediaButtonReceiver.handleIntent(mediaSession, intent);
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // Returning false means info events are not handled here; initPlayer also never registers
        // this listener.
        return false;
    }

    /**
     * Stops playback, clears the resume point and progress task, marks the session paused and
     * shows a failure title, then reports status 13 for an unreachable stream or 5 otherwise.
     * Because false is returned, onCompletion runs next, so repeat or shuffle decide what follows.
     */
    @Override
    public boolean onError(final MediaPlayer mp, int what, int extra) {

        AppLogger.getInstance().log("C_Q_online media player onerror extra is " + extra + " what is " + what);

        if (mediaPlayer != null) {
            try {
                if (playing) {
                    if (isOnline) { // save online playing position
                        savePlaybackState(currentSongIndex, mediaPlayer.getCurrentPosition());
                    }
                    mediaPlayer.stop();
                    playing = false;
                }
            } catch (Exception err) {
            }

            // The saved position may still be kept in preferences for online sessions, but the
            // in-memory resume point restarts at 0.
            resumePosition = 0;

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            resumeOnFocus = false;
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
            songTitle = getString(R.string.text_reading_failed);

            if (playingNotification != null) {
                playingNotification.setContentText(songTitle);
                notificationManager.notify(781657695, playingNotification.build());
            }
        }

        // streaming audio cannot be played without internet
        if (!App.isNetworkAvailable(c_q_online.this)) {
            String fullPath = (songList.get(currentSongIndex)).get("songPath");
            if (fullPath.startsWith("http")) {
                sendStatusToActivity(13); // no internet connection!
                return false;
            }
        }

        sendStatusToActivity(5); // playback error
        return false; //If you return true, onCompletion will never be called!
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogProvider.tag("a_testing");
        LogTree.log(new Object[0]);

        scheduleProgressUpdate();
        prepared = false;
        LogProvider.tag("a_testing");
        LogTree.log(new Object[0]);
        // Duration in whole seconds, for example 300000 ms gives 300.
        mediaDurationSeconds = mp.getDuration() / 1000;

        LogProvider.tag("a_testing");
        LogTree.log(new Object[0]);

        mediaDurationSeconds = mp.getDuration() / 1000;

        // resumePosition is in milliseconds. Example: with a 300000 ms track, a saved 45000 is
        // inside the window and, when continuing online playback, takes the seek path, while 800
        // or 300000 starts from the beginning.
        if (resumePosition > 1000 && resumePosition < mp.getDuration() && isOnline && continueFromSaved) { // check for does saved position are in real duration range

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.seekPlayerTo(mp, resumePosition);
                } else
                    mp.seekTo(resumePosition);

            // In this branch start() is not called here and playing stays false; playback is left
            // to the listener set here, which starts it once the seek completes.
            mp.setOnSeekCompleteListener(new SeekCompleteListener(this));
        } else {
            //Start media player from the beginning
            mp.start();
            playing = true;
        }

        // In the seek branch playing is still false, so this state is reported with position 0
        // until the seek listener takes over.
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);

        updateSongTitle();
        updateMetadata();

        if (App.flagT)
            sendStatusToActivity(0);
    }

    /**
     * Ends foreground, saves the position, detaches listeners and releases the player off the main
     * thread, then releases the Wi-Fi lock, notification, focus, receiver, handler and session.
     * Each release is guarded so one failure does not skip the rest.
     */
    @Override
    public void onDestroy() {
        AppLogger.getInstance().log("C_Q_online ondestroy");

        stopForeground(true);
        foregroundStarted = false;

        //Disconnect the mediaPlayer.
        if (mediaPlayer != null) {

            if (isOnline) { // save online playing position
                // Saves at whole-second precision: a position of 45 seconds is stored as 45000 ms.
                savePlaybackState(currentSongIndex, mediaPositionSeconds * 1000);
            }

            // Listeners are cleared first so no callback reaches this service while PlaybackTask
            // action 5 releases the player on another thread.
            try {
                mediaPlayer.setOnPreparedListener(null);
            } catch (Exception err) {
            }

            try {
                mediaPlayer.setOnCompletionListener(null);
            } catch (Exception err) {
            }

            try {
                mediaPlayer.setOnErrorListener(null);
            } catch (Exception err) {
            }

            try {
                mediaPlayer.setOnInfoListener(null);
            } catch (Exception err) {
            }

            new Thread(new PlaybackTask(this, 5)).start();

            try {
                mediaSession.setActive(false);
            } catch (Exception err) {
            }
        }

        try {
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
        } catch (Exception err) {
        }

        final NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(781657695);

        stopForeground(true);

        AppLogger.getInstance().log("C_Q_online AUDIOFOCUS_ removed");

        try {
            if (audioManager != null) audioManager.abandonAudioFocus(this);
        } catch (Exception err) {
        }

        try {
            // Wrapped because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(noisyReceiver);
        } catch (Exception ignored) {
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        try {
            mediaSession.release();
        } catch (Exception err) {
        }

        super.onDestroy();
    }

    /**
     * Publishes the new position to the session; after onPrepared installs a SeekCompleteListener
     * this method no longer receives seek completions.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        //Invoked indicating the completion of a seek operation.
        if (mp != null) {
            updatePlaybackPosition(playing, mediaPlayer.getCurrentPosition());
        }
    }

    /**
     * This method is used to update seek position for MediaSession and Notification to let you jump to wherever you want on a mobile lock-screen/Player devices
     */
    public final void updatePlaybackPosition(boolean playing, long playbackPosition) {
        int state = PlaybackStateCompat.STATE_PAUSED;

        if (playing) {
            state = PlaybackStateCompat.STATE_PLAYING;
        }

        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, playbackPosition, 1.0f, SystemClock.elapsedRealtime())
                .setActions(PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_STOP)
                .build();

        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * This method is used to update song title on notification and MediaSession
     */
    public final void updateSongTitle() {
        // Any failure falls into the catch; the list is reloaded only when it is empty or null.
        // Example: index 5 with a list of 3 throws, the list is not empty, and the previous title
        // stays.
        try {
            songTitle = (songList.get(currentSongIndex)).get("songTitle");
        } catch (Exception ignored) {
            if (songList == null || songList.size() == 0) {
                songLoader = new LocalityLookupTask(17);
                AppLogger.getInstance().log(" c_q_online RecitesServer " + reciterServer);
                AppLogger.getInstance().log(" c_q_online currentSongIndex " + currentSongIndex);
                AppLogger.getInstance().log(" c_q_online SDPath " + SDPath);
                AppLogger.getInstance().log(" c_q_online Web_link " + Web_link);

                songList = songLoader.loadSongs(this, reciterServer, suraList, SDPath, Web_link);
                songTitle = (songList.get(currentSongIndex)).get("songTitle");
            }
        }

        // Refreshes the playing notification with the title, even when the pause layout was shown
        // last.
        if (playingNotification != null) {
            playingNotification.setContentText(songTitle);
            notificationManager.notify(781657695, playingNotification.build());
        }

    }
}
