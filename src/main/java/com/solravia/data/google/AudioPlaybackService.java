/*
 * Runs an Android service, both bound and started, that plays numbered MP3 tracks read from an
 * expansion archive, either stepping through indices 1 to 115 or through a saved group of indices.
 * Commands arrive as intent actions in onStartCommand, from notification buttons built by
 * playbackAction, and from the media session. They converge on prepareToPlay, which loads the
 * track and calls prepareAsync; onPrepared then calls play to start it. Shared fields hold the
 * current index, the resume position seekPos and the flags active, repeat, shuffle and loop. State
 * changes are mirrored to the media session, to a notification under one fixed id, and to local
 * broadcasts carrying a numeric status code.
 */
package com.solravia.data.google;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.android.gms.internal.ads.em1;

import storage.FileUtil;

import expansion.ExpansionSupport;
import expansion.ExpansionZipEntry;

import logging.AppLogger;

import androidx.media.app.NotificationCompat.MediaStyle;


import notification.NotificationHelper;

import androidx.core.app.NotificationCompat;

import app.playback.LocalBinder;
import app.playback.MediaSessionCallback;

import receiver.NoisyAudioStreamReceiver;

import refresh.TaskRunnable;

import app.callbacks2.CommonUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.CRC32;

/**
 * Implements the MediaPlayer and audio focus listener interfaces itself: prepareToPlay registers
 * it for prepared, completion, error and seek-complete events, and requestAudioFocus registers it
 * for focus changes.
 */
public class AudioPlaybackService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {
    public static final int INITIAL_STATE=0;
    /**
     * Returned from onBind; it is constructed with this service, so bound clients get a
     * LocalBinder tied to this instance.
     */
    public final LocalBinder binder = new LocalBinder(this);
    /**
     * 1-based track index; prepareToPlay, startForegroundNotification and refreshSurahs reset
     * anything outside 1..115 to 1, so 0 and 116 both become 1.
     */
    public int currentIndex=1;
    public MediaPlayer mediaPlayer;
    /**
     * Set true at the end of startForegroundNotification; onCreate and requestFocusAndPlay check
     * it so the foreground notification is posted only once per instance.
     */
    public boolean groupFlag = false;
    /**
     * Opened lazily in prepareToPlay and set back to null after each load attempt that does not
     * throw, so the next track opens it again.
     */
    public em1 expansionFile;
    /**
     * Assigned whenever audio focus is requested and used to abandon focus; it stays null until
     * the first request.
     */
    public AudioManager ma;
    /**
     * 0 makes playNext and playPrevious walk the full 1..115 range; any positive value makes them
     * walk the groups array instead.
     */
    public int groupID;
    /**
     * Track indices as strings, already shifted to 1-based by onStartCommand; their order in the
     * array is the play order.
     */
    public String[] groups;
    /**
     * SelectedItem is appended to the preference key the group JSON is read from; surahNames is
     * the display text for the current index, used in notifications and session metadata.
     */
    public String SelectedItem, surahNames;
    public NotificationManager mNManager;
    /**
     * Large notification icon; it stays null if decoding in onCreate fails, and both notifications
     * are then built without it.
     */
    public Bitmap bm_icon;
    /**
     * notificationbuilder is the playing-state notification with previous, pause, next and stop;
     * notificationbuilder2 is the paused one with play and stop. Each is configured once, and
     * later calls only change its text.
     */
    public NotificationCompat.Builder notificationbuilder, notificationbuilder2;

    /**
     * Created once in onCreate; its token is attached to both notification styles, and it is
     * released in onDestroy.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Holds the descriptor for the track being loaded; it is closed right after setDataSource,
     * because the player holds its own reference to the file from that point on.
     */
    public AssetFileDescriptor assetFileDescriptor;

    /**
     * totalTime and currentTime are in seconds: totalTime is set in play from the duration, and
     * currentTime is refreshed when status code 1 is broadcast.
     */
    public int totalTime;
    public int currentTime;

    /**
     * Cleared by stopMedia, pauseMedia and onCompletion but not by an audio focus loss, so
     * onAudioFocusChange resumes only a player that the loss paused.
     */
    public boolean active=true;

    /**
     * Created on demand by play and requestFocusAndPlay to post TaskRunnable; clearHandler drops
     * it together with all its queued work.
     */
    public Handler handler;

    /**
     * Default shared preferences, set in onCreate; the saved index, the position and the playback
     * options live here, while the separate STREAM1 file holds audioIndex.
     */
    public SharedPreferences sp;

    /**
     * Wraps MediaPlayer.isPlaying, which throws IllegalStateException in some player states; a
     * null player or any exception yields false.
     */
    public final boolean isPlaying() {
        boolean result=false;
        try {
            if (mediaPlayer !=null) {
            result = mediaPlayer.isPlaying();
            }
        }
        catch (Exception e){
        }
        return result;
    }

    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY in onCreate and unregistered in onDestroy.
     */
    public NoisyAudioStreamReceiver noisyAudioStreamReceiver;

    /**
     * Loaded from preferences in onCreate. repeat reloads the same index on completion. shuffle,
     * tested only when repeat is false, advances to the next index in order. loop lets playNext
     * and playPrevious wrap at either end.
     */
    public boolean repeat=false;
    public boolean mediaSessionCreated=false;

    public boolean shuffle=true;
    public boolean loop=false;

    /**
     * Resume position in milliseconds, loaded from saved_media_position in onCreate. It is updated
     * on pause, focus loss and seek, and reset to 0 by stopMedia, onCompletion and a request for a
     * different track.
     */
    public int seekPos;

    /**
     * Only MODE_IN_CALL counts, so other audio modes return false; play and requestFocusAndPlay
     * skip starting the player while this returns true.
     */
    public static boolean isInCall(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }

    /**
     * Builds the archive entry name for an index. Values under 10, including zero and negatives,
     * pass prefix "00" to CommonUtils.concatWithInt, values from 10 to 99 pass "0", and values of
     * 100 or more are used as they are, so 114 gives "114.mp3".
     */
    public static String getAudioFileName(int i) {
        String x;
        if (i < 10) {
            x= CommonUtils.concatWithInt(i, "00", ".mp3");
        } else if (i >= 10 && i < 100) {
            x=CommonUtils.concatWithInt(i, "0", ".mp3");
        }
        else {x= i + ".mp3";}

        return x;
    }

    /**
     * Stops the player only while it is playing, saving its position first; the status broadcast,
     * seekPos reset, handler clearing and active flag run whenever a player exists. Once stopped,
     * a MediaPlayer has to be reset and prepared again, which prepareToPlay does.
     */
    public final void stopMedia() {
            if (mediaPlayer ==null) return;
            if (isPlaying()){
                saveMediaStatus(currentIndex,mediaPlayer.getCurrentPosition());
                mediaPlayer.seekTo(0);
                mediaPlayer.stop();
            }
            // Code 3 is broadcast even when the player was not playing.
            broadcastStatus(3);
            seekPos=0;
            clearHandler();
            active =false;
    }

    /**
     * Acts only while playing. The position goes both to preferences and to seekPos, which play
     * and requestFocusAndPlay seek back to. The paused notification then replaces the playing one,
     * because both use the same id.
     */
    public final void pauseMedia() {
            if (isPlaying()){
                saveMediaStatus(currentIndex,mediaPlayer.getCurrentPosition());

                active =false;
                seekPos=mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();

                if (App.playerVisible) {
                    broadcastStatus(1);
                }
            buildNotification();
                // Drops queued TaskRunnable work while paused.
                clearHandler();
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);}
    }



    /**
     * removeCallbacksAndMessages(null) removes every queued callback and message; nulling the
     * field makes the next play or requestFocusAndPlay create a fresh Handler.
     */
    public final void clearHandler() {
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    /**
     * apply writes asynchronously. onCreate reads saved_media_position back into seekPos, and
     * onStartCommand compares saved_audio_index with a requested index to decide whether to keep
     * that position.
     */
    public final void saveMediaStatus(int index, int position) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("saved_audio_index", index);
        editor.putInt("saved_media_position", position);
        editor.apply();
    }

    /**
     * Starts or resumes a player that is already prepared. With no player it only triggers
     * prepareToPlay, whose asynchronous preparation calls back into this method through
     * onPrepared.
     */
    public final void play() {
        if (handler == null) {
            handler = new Handler();}

        // Posted on every call, before the player checks, so it runs even when playback does not
        // start.
        handler.post(new TaskRunnable(19,this));

            if (mediaPlayer ==null) {
                prepareToPlay();}
            else if(!isInCall(this) && !isPlaying()){
                mediaPlayer.start();
                // The duration in milliseconds is truncated to whole seconds, so 200999 ms gives
                // 200.
                totalTime =mediaPlayer.getDuration() / 1000;
                active =true;
                // Seeks only if the saved position lies inside the track: with totalTime 200, a
                // seekPos of 150000 is applied, while 250000 is ignored and playback begins
                // wherever the player stands.
                if (seekPos<totalTime*1000){
                    mediaPlayer.seekTo(seekPos);}
                saveMediaStatus(currentIndex,mediaPlayer.getCurrentPosition());
                if (App.playerVisible) {
                    broadcastStatus(0);
                }
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                refreshSurahs();
                updateMetadata();
            }
            else {
            // Code 7 is sent when a player exists but a call is active or it is already playing.
            broadcastStatus(7);
                }
    }

    /**
     * Wraps a service intent for notification buttons: 0 is play, 1 pause, 2 next, 3 previous and
     * 4 stop, and these actions come back through onStartCommand. Using i as the request code
     * keeps the five PendingIntents distinct. Any other i gives an intent with no action, which
     * onStartCommand ignores.
     */
    public final PendingIntent playbackAction(int i) {
        Intent playbackAction = new Intent(this, AudioPlaybackService.class);
        switch (i) {
            case 0:
                playbackAction.setAction("com.allevia.quran.ACTION_PLAY");
                break;
            case 1:
                playbackAction.setAction("com.allevia.quran.ACTION_PAUSE");
                break;
            case 2:
                playbackAction.setAction("com.allevia.quran.ACTION_NEXT");
                break;
            case 3:
                playbackAction.setAction("com.allevia.quran.ACTION_PREVIOUS");
                break;
            case 4:
                playbackAction.setAction("com.allevia.quran.ACTION_STOP");
                break;
            default:
                break;

        }
        return PendingIntent.getService(this, i, playbackAction, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels the shared-id notification, leaves the foreground state, gives up audio focus and
     * wipes the STREAM1 preferences with a synchronous commit. It sends no broadcast and neither
     * stops nor releases the player; verifyExpansionFiles sends its own status code after calling
     * it.
     */
    public final void sendCloseBroadcast() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(-908767821);
        stopForeground(true);
        AppLogger.getInstance().log("C_ AUDIOFOCUS_ removed");
        try {
            if (ma!=null){
                ma.abandonAudioFocus(this);}
        }
        catch (Exception ignored){
        }

        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("STREAM1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();

        // Dropping expansionFile makes prepareToPlay open the archive again on the next load.
        assetFileDescriptor=null;
        clearHandler();
        expansionFile=null;
    }

    /**
     * Moves forward one track and loads it. At the end of the range it wraps only when loop is
     * set; otherwise it just broadcasts 10 and stops nothing. Each move writes audioIndex to
     * STREAM1 before prepareToPlay and reports 9 for a step or 12 for a wrap.
     */
    public final void playNext() {
        if (groupID==0) {
            // 115 is the top of the full range, the same bound prepareToPlay clamps to.
            if (currentIndex==115) {
                if (loop){
                stopMedia();
                currentIndex =1;
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", 1);
                editor.apply();
                prepareToPlay();
                broadcastStatus(12);}
                else {
                broadcastStatus(10);}
            }
            else {
                stopMedia();
                currentIndex++;
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", currentIndex);
                editor.apply();
                prepareToPlay();
                broadcastStatus(9);
            }
        }
        else {
            // The last group entry ends the group; with loop, the first entry follows it.
            if (currentIndex==Integer.parseInt(groups[groups.length-1])) {
                if (loop){
                stopMedia();
                currentIndex =Integer.parseInt(groups[0]);
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", currentIndex);
                editor.apply();
                prepareToPlay();
                broadcastStatus(12);}
                else {
                broadcastStatus(10);}
            }
            else {
                stopMedia();
                // If currentIndex is not in groups the loop changes nothing, so prepareToPlay
                // reloads the same track. With groups {"3","7","12"} at index 7, slot 1 matches
                // and the index moves to 12.
                if (groups.length>0){
                    // compare against the index from before the loop so only one step is taken
                    int startIndex = currentIndex;
                    for (int i = 0; i < groups.length; i++) {
                        if (Integer.parseInt(groups[i])==startIndex) {
                            if (i !=groups.length-1) currentIndex =Integer.parseInt(groups[i+1]);
                        }
                    }}
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", currentIndex);
                editor.apply();
                prepareToPlay();
                broadcastStatus(9);}
        }
    }

    /**
     * Mirror of playNext going backward: at index 1, or at the first group entry, it wraps to the
     * last only when loop is set. It reports 10 for that wrap, 12 when it cannot move and 11 for a
     * normal step.
     */
    public final void playPrevious() {
        if (groupID==0) {
            if (currentIndex==1) {
                if (loop){
                stopMedia();
                currentIndex =115;
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", 115);
                editor.apply();
                prepareToPlay();
                broadcastStatus(10);}
                else {
                broadcastStatus(12);}
            }
            else {
                stopMedia();
                currentIndex--;
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", currentIndex);
                editor.apply();
                prepareToPlay();
                broadcastStatus(11);
            }
        }
        else {
            if (currentIndex==Integer.parseInt(groups[0])) {
                if (loop){
                stopMedia();
                currentIndex =Integer.parseInt(groups[groups.length-1]);
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", currentIndex);
                editor.apply();
                prepareToPlay();
                broadcastStatus(10);}
                else {
                broadcastStatus(12);}
            }
            else {
                stopMedia();
                if (groups.length>0){
                    // Reading currentIndex live works here. Once it is set to the entry in slot
                    // i-1, later slots are compared against a value that comes before them, so
                    // with distinct entries no second step happens. With {"3","7","12"} at index
                    // 12, slot 2 matches and the index moves to 7.
                    for (int i = 0; i < groups.length; i++) {
                        if (Integer.parseInt(groups[i])== currentIndex) {
                            if (i !=0) currentIndex =Integer.parseInt(groups[i-1]);
                        }
                    }}
                SharedPreferences.Editor editor = getSharedPreferences("STREAM1", Context.MODE_PRIVATE).edit();
                editor.putInt("audioIndex", currentIndex);
                editor.apply();
                prepareToPlay();
                broadcastStatus(11);}
        }
    }

    /**
     * Posts the paused-state notification, with play and stop buttons both shown in compact view;
     * a tap or a swipe opens AudioPlayerActivity. It replaces the playing notification in place
     * because it uses the same id.
     */
    public final void buildNotification() {
        Context context = getApplicationContext();

        try {
        // For index 115, or when the lookup throws, surahNames keeps its previous value.
        if (currentIndex<115){
        if (currentIndex<115){
        surahNames = getString(R.string.sura) + " " + getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
        else {
        surahNames = getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
        }
        }
        catch (Exception ignored){
        }

        Context ApplicationContext = getApplicationContext();
        Intent intent = new Intent(ApplicationContext, AudioPlayerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationContext,
                0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent playAction = playbackAction(0);

        if (notificationbuilder2 == null) {
            notificationbuilder2 = new NotificationCompat.Builder(context, "com.allevia.quran");
            notificationbuilder2.setSmallIcon(R.mipmap.ic_launcher);
            notificationbuilder2.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notificationbuilder2.setOngoing(true);
            notificationbuilder2.setContentTitle(getString(R.string.app_name));
            notificationbuilder2.setContentIntent(pendingIntent);
            notificationbuilder2.setDeleteIntent(pendingIntent);

            // Make the transport controls visible on the lockscreen
            notificationbuilder2.setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationbuilder2.addAction(android.R.drawable.ic_media_play, "", playAction);
            notificationbuilder2.addAction(R.drawable.ic_stop_black_18dp, "", playbackAction(4));
            notificationbuilder2.setShowWhen(false);
            notificationbuilder2.setWhen(0L);
            MediaStyle style = new MediaStyle();
            style.setShowActionsInCompactView(0,1);
            // The session token links the system media controls to this notification; mediaSession
            // must already exist, and onCreate creates it.
            style.setMediaSession(mediaSession.getSessionToken());

            notificationbuilder2.setStyle(style);
        }

        if (bm_icon!=null) {
            notificationbuilder2.setLargeIcon(bm_icon);
        }

        notificationbuilder2.setContentText(surahNames);

        mNManager.notify(-908767821, notificationbuilder2.build());
    }

    /**
     * Reacts to focus changes for the AUDIOFOCUS_GAIN request on STREAM_MUSIC made elsewhere in
     * this class.
     */
    @Override
    public final void onAudioFocusChange(int focusState) {
        switch (focusState) {
            case AudioManager.AUDIOFOCUS_GAIN:
                AppLogger.getInstance().log("C_ AUDIOFOCUS_GAIN");
                if (mediaPlayer ==null) {
                    prepareToPlay();}
                else if (!isInCall(this) && !isPlaying() && active){
                    requestFocusAndPlay();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                AppLogger.getInstance().log("C_ AUDIOFOCUS_LOSS");
                // falls through: a permanent loss pauses like a transient one

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    AppLogger.getInstance().log("C_ AUDIOFOCUS_LOSS_TRANSIENT");

                    // Unlike pauseMedia, this keeps active true, writes nothing to preferences and
                    // does not abandon focus.
                    if (isPlaying()){
                        seekPos=mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        buildNotification();
                        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                    }
                break;

            // Ducking is only logged; the volume stays as it is.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    AppLogger.getInstance().log("C_ AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;

            default:

                break;

        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * The player is normally no longer playing when this fires, so the else branch records
     * position 0 for the finished track. After that, repeat reloads the same index, otherwise
     * shuffle advances with playNext, and with neither set, playback stays stopped.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (mediaPlayer!=null){
                if (isPlaying()) {
            saveMediaStatus(currentIndex,mediaPlayer.getCurrentPosition());
            mediaPlayer.seekTo(0);
            mediaPlayer.stop();
        } else {
            saveMediaStatus(currentIndex, 0);
            currentTime =0;
        }
                broadcastStatus(3);
                seekPos=0;
                clearHandler();
                active =false;
                buildNotification();
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }
        if (repeat) {
            prepareToPlay();
        }
        else if (shuffle) {
            playNext();
        }
    }

    /**
     * Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion, and a
     * failed track goes through the repeat or next-track logic there.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Sets up the icon, the noisy receiver, the preferences, the notification manager and the
     * media session, then goes foreground. mediaSession and mNManager must exist before any
     * notification or playback-state method runs.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
if (bm_icon==null) {
        try {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Any failure, including OutOfMemoryError, leaves bm_icon null.
        bm_icon = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);}
        catch (OutOfMemoryError | Exception ignored){
        }
    }

    noisyAudioStreamReceiver = new NoisyAudioStreamReceiver(12,this);
    registerReceiver(noisyAudioStreamReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Shuffle defaults to true, so without a stored value a finished track advances to the
        // next one.
        shuffle =sp.getBoolean("Shuffle", true);
        repeat =sp.getBoolean("repeat", false);
        loop =sp.getBoolean("loop", false);
        // Restores the resume position; play seeks to it once the first track is prepared, if it
        // lies inside that track.
        seekPos=sp.getInt("saved_media_position",0);

        mNManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // mediaSessionCreated keeps a second session from being created, and the channel setup
        // runs only inside this block.
        if (!mediaSessionCreated){
            mediaSessionCreated=true;
            ComponentName MBRcomponent = new ComponentName(this, MediaButtonReceiver.class);
            // Create a new MediaSession
            mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlaybackService", MBRcomponent, null);
            // handle media buttons and transport controls
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            // The initial state is paused at position 0 with only play/pause advertised;
            // updatePlaybackState replaces it with the full action set once playback starts or
            // pauses.
            PlaybackStateCompat.Builder pb = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 0.0f, SystemClock.elapsedRealtime());
            mediaSession.setPlaybackState(pb.build());
            mediaSession.setActive(true);
            // Transport controls and media button events from the session go to
            // MediaSessionCallback.
            mediaSession.setCallback(new MediaSessionCallback(this, 0), null);

            // Notification channels exist only from API 26 onward; the channel is created only if
            // its id is not registered yet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = getString(R.string.app_name);
                NotificationChannel notificationChannel = NotificationHelper.createChannel(channelId);
                NotificationHelper.disableSound(notificationChannel);
                if (mNManager.getNotificationChannel(channelId) == null) {
                    mNManager.createNotificationChannel(notificationChannel);}
            }
        }

        // groupFlag starts false, so a new instance posts the foreground notification here.
        if (!groupFlag) {
        startForegroundNotification();
    }
    }

    /**
     * Loads the current track into the player and starts asynchronous preparation; onPrepared then
     * calls play. Any exception, from opening the archive to setDataSource, ends in
     * verifyExpansionFiles.
     */
    public final void prepareToPlay() {
        assetFileDescriptor = null;
        if (mediaPlayer == null) {

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        }

        else {
            try {
            // reset puts a reused player back into the idle state, the only state in which
            // setDataSource is accepted; exceptions from it are ignored.
            mediaPlayer.reset();}
            catch (Exception ignored){
            }
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Clamps the index so that getAudioFileName and the name lookups get a value in
            // 1..115.
            if (currentIndex>115 || currentIndex <1) {
                currentIndex=1;}
        try {
if (expansionFile == null) {
            expansionFile = ExpansionSupport.getExpansionZipFile(this, 6, 1);}

            assetFileDescriptor = expansionFile.b(getAudioFileName(currentIndex));
            if(assetFileDescriptor !=null){
                // Offset and length limit playback to the entry's bytes inside the archive file.
                // Closing the descriptor right afterwards is fine, because setDataSource has
                // already taken its own reference.
                mediaPlayer.setDataSource(this.assetFileDescriptor.getFileDescriptor(), this.assetFileDescriptor.getStartOffset(), this.assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mediaPlayer.prepareAsync();}
            else {
                // When the lookup returns null, the obb file main.6.<package name>.obb in the
                // app's obb directory is opened directly and the same entry is tried again.
                Context context = getApplicationContext();
                try {
                String mainPath = context.getObbDir() + "/main." + "6" + "." + context.getPackageName() + ".obb";
                expansionFile = new em1(mainPath);
                assetFileDescriptor = expansionFile.b(getAudioFileName(currentIndex));
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), this.assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mediaPlayer.prepareAsync();
                }
                catch (Exception e){
                    verifyExpansionFiles();
                }
            }
// Reached only when nothing above threw; the next prepareToPlay opens the archive again.
expansionFile=null;}
catch (Exception e){
    verifyExpansionFiles();
}
}

    /**
     * Requests focus and goes foreground if it has not yet, then starts the existing player at
     * seekPos. With no player it falls back to prepareToPlay, and during a call or while already
     * playing it does nothing more. Unlike play, it saves no status, sets no metadata and seeks
     * without checking seekPos against the duration.
     */
    public final void requestFocusAndPlay() {
        AppLogger.getInstance().log("C_ AUDIOFOCUS_ requested");

        ma = (AudioManager) getSystemService(AUDIO_SERVICE);
        ma.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (!groupFlag) {
        startForegroundNotification();}

        if (mediaPlayer ==null) {
            prepareToPlay();
        }
        else if(!isInCall(this) && !isPlaying()) {
                mediaPlayer.start();
                mediaPlayer.seekTo(seekPos);

                // Restores full volume on every start.
                mediaPlayer.setVolume(1.0f,1.0f);
                active =true;
                refreshSurahs();
                if (App.playerVisible) {
                    broadcastStatus(0);}

                if (handler == null) {
                    handler = new Handler();}

                handler.post(new TaskRunnable(19,this));
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    /**
     * Tear-down order: save and stop the player, then release it. After that it removes the
     * notification, the foreground state, audio focus, the receiver and the STREAM1 preferences,
     * and finally releases the session. unregisterReceiver pairs with the registration in
     * onCreate; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    @Override
    public final void onDestroy() {
            if (mediaPlayer!=null){
                if (isPlaying()){
            saveMediaStatus(currentIndex,mediaPlayer.getCurrentPosition());
            mediaPlayer.stop();
        }
        // A released player cannot be reused, so the field is nulled and the next load creates a
        // new one.
        mediaPlayer.release();
        mediaPlayer = null;
        clearHandler();
    }
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(-908767821);
        stopForeground(true);
        AppLogger.getInstance().log("C_ AUDIOFOCUS_ removed");
        try {
        if (ma!=null){
            ma.abandonAudioFocus(this);}
        }
        catch (Exception ignored){
        }

        unregisterReceiver(noisyAudioStreamReceiver);
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("STREAM1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
            assetFileDescriptor=null;
            expansionFile=null;
        mediaSession.release();

        super.onDestroy();
    }

    /**
     * Called once prepareAsync finishes; the player exists now, so play takes its start branch
     * unless a call is active or it is already playing.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
    play();
    }

    /**
     * Posts the playing-state notification as the foreground notification and sets groupFlag. The
     * compact view shows actions 0, 1 and 2, which are previous, pause and next; stop appears only
     * in the expanded view.
     */
    public final void startForegroundNotification()
    {
        Context context = getApplicationContext();
        if (currentIndex>115 || currentIndex <1) {
                currentIndex=1;}

        try {
        if (currentIndex<115){
        if (currentIndex<115){
        surahNames = getString(R.string.sura) + " " + getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
        else {
        surahNames = getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
        }
        }
        catch (Exception ignored){
        }

        PendingIntent pauseAction = playbackAction(1);
        Context ApplicationContext = getApplicationContext();
        Intent intent = new Intent(ApplicationContext, AudioPlayerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationContext,
                0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        // Built once; later calls only refresh the subtext and content text before startForeground
        // posts it again.
        if (notificationbuilder == null) {
            notificationbuilder = new NotificationCompat.Builder(context, "com.allevia.quran");
            notificationbuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationbuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notificationbuilder.setOngoing(true);
            notificationbuilder.setContentTitle(getString(R.string.app_name));
            notificationbuilder.setContentIntent(pendingIntent);
            notificationbuilder.setDeleteIntent(pendingIntent);

            // Make the transport controls visible on the lockscreen
            notificationbuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationbuilder.addAction(R.drawable.ic_skip_previous_black_18dp, "", playbackAction(3));
            notificationbuilder.addAction(R.drawable.ic_pause_black_18dp, "", pauseAction);
            notificationbuilder.addAction(R.drawable.ic_skip_next_black_18dp, "", playbackAction(2));
            notificationbuilder.addAction(R.drawable.ic_stop_black_18dp, "", playbackAction(4));
            notificationbuilder.setShowWhen(false);
            notificationbuilder.setWhen(0L);
            MediaStyle style = new MediaStyle();
            style.setShowActionsInCompactView(0,1,2);
            style.setMediaSession(mediaSession.getSessionToken());

            notificationbuilder.setStyle(style);
        }

        if (bm_icon!=null) {
        notificationbuilder.setLargeIcon(bm_icon);}

        notificationbuilder.setSubText(getString(R.string.app_name));
        notificationbuilder.setContentText(surahNames);
        // Build the notification.
        startForeground(-908767821, notificationbuilder.build());

        groupFlag=true;}
    

    /**
     * Dispatches on the intent action. Every path returns START_NOT_STICKY, so the system is not
     * asked to recreate the service after killing it.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int starId) {
        String action;
        int g;
        // A null intent means the system restarted the service; it stops itself unless audio is
        // playing.
        if (intent == null) {
                if(!isPlaying()) {
                stopSelf();}
    return START_NOT_STICKY;
        }
        else if (intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        else {
            action=intent.getAction();}
            if (action.equalsIgnoreCase("PLAY_NEW_MEDIA")) {
                // seekPos is kept only when the requested index equals the saved one: with 5
                // saved, a request for 5 resumes, while a request for 6 starts at 0. A missing
                // STREAM1 extra counts as 1.
                if (intent.getIntExtra("STREAM1",1) != sp.getInt("saved_audio_index", currentIndex)) {
                    seekPos=0;}
                currentIndex = intent.getIntExtra("STREAM1",1);
                groupID=intent.getIntExtra("newGroupID",0);
                SelectedItem=intent.getStringExtra("SelectedItem");
                // Group entries are stored zero-based, so each is shifted up by one, turning
                // ["0","6"] into ["1","7"]. When the key is absent, Gson returns null and groups
                // stays null.
                if (groupID>0) {
                String json = sp.getString("favoriteGroups"+SelectedItem, null);
                groups = null;
                groups = new com.google.gson.Gson().fromJson(json, String[].class);
                if (groups != null) {
                    if (groups.length > 0) {
                        for (g = 0; g < groups.length; g++) {
                            groups[g] = String.valueOf(Integer.parseInt(groups[g]) + 1);
                        }
                    }
                }
        }
                try {
                    if (currentIndex<115){
                    surahNames = getString(R.string.sura) + " " + getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
                    else {
                    surahNames = getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
                    }
                    catch (Exception ignored){
                    }
                // Focus is requested here directly, so this path starts playback without going
                // through requestFocusAndPlay.
                AppLogger.getInstance().log("C_ AUDIOFOCUS_ requested");
                ma = (AudioManager) getSystemService(AUDIO_SERVICE);
                ma.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                prepareToPlay();
            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PLAY")) {
                // Reloads the current track from the archive; play then seeks to the seekPos saved
                // by the last pause.
                prepareToPlay();

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PAUSE")) {
                pauseMedia();

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_NEXT")){
                playNext();

            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_PREVIOUS")) {
                playPrevious();

            } else if(action.equalsIgnoreCase("com.allevia.quran.ACTION_PLAY_PAUSE")) {
                // Ignored when no player exists yet.
                if (mediaPlayer !=null) {
                    if (isPlaying()){
                        playbackAction(1);
                        pauseMedia();}
                        else {
                        playbackAction(0);
                        play();}}

            }  else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_UPDATE_REPEAT")){
                repeat =intent.getBooleanExtra("repeat",false);

            }   else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_SEEK")){
                // The target position is kept in seekPos. A player that is not playing is started
                // through requestFocusAndPlay, which seeks there after starting.
                int seek_pos = intent.getIntExtra("seekPosition",currentTime);
                if (mediaPlayer !=null) {
                seekPos=seek_pos;
                if (isPlaying()){
                mediaPlayer.seekTo(seek_pos);
            } else {
                            requestFocusAndPlay();
                         } 
            }}  else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_STATUS_UPDATE")) {
                if (mediaPlayer !=null) {
                if (!isPlaying()){
                    broadcastStatus(1);
                } else {broadcastStatus(0);}
                updateMetadata();}
            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_STOP")){
                // Only reports code 8; playback itself is not touched here.
                broadcastStatus(8);
            } else if (action.equalsIgnoreCase("com.allevia.quran.ACTION_STOP_SELF")){
                // stopSelf leads to onDestroy, which releases the player and the session.
                stopSelf();
            } else {
                // Any other action is treated as a media button intent and routed to the session
                // callback.
                MediaButtonReceiver.handleIntent(mediaSession, intent);
            }


        return Service.START_NOT_STICKY;
    }

    /**
     * Publishes the current name to the session; the duration, in milliseconds, is added only
     * while playing.
     */
    public final void updateMetadata() {
        MediaMetadataCompat.Builder mf = new MediaMetadataCompat.Builder();
        mf.putString(MediaMetadataCompat.METADATA_KEY_TITLE,getString(R.string.app_name));
        mf.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,surahNames);
        mf.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,"");
        if (isPlaying()) {
        mf.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.getDuration());}
        mediaSession.setMetadata(mf.build());
    }

    /**
     * The position is reported only while the player is playing, and as 0 otherwise. With speed
     * 1.0 and the elapsedRealtime timestamp, controllers can advance the shown position on their
     * own.
     */
    public final void updatePlaybackState(int state) {
        long position = mediaPlayer != null && mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : 0L;
        PlaybackStateCompat.Builder pb = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_REWIND |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_FAST_FORWARD)
                .setState(state, position, 1.0f, SystemClock.elapsedRealtime());
        mediaSession.setPlaybackState(pb.build());
    }

    /**
     * Sends a local broadcast on action from_service_to_activity_offline carrying the code and the
     * current index. Codes 0 to 2 add further extras; the others carry only those two. Only
     * receivers registered with LocalBroadcastManager in this process get it.
     */
    public final void broadcastStatus(int i){
            Intent intent = new Intent("from_service_to_activity_offline");
            intent.putExtra("service_type", i);
            intent.putExtra("currentFile", currentIndex);
            switch (i) {
                case 0:
                    intent.putExtra("playing", true);
                    break;

                case 1:
                    try {
                    // Converts milliseconds to seconds, so 95400 ms becomes 95; a null or invalid
                    // player leaves the previous value.
                    currentTime=mediaPlayer.getCurrentPosition() / 1000;}
                    catch (Exception ignored){
                    }
                    intent.putExtra("playing", false);
                    intent.putExtra("mediaDuration", totalTime);
                    intent.putExtra("mediaPosition", currentTime);
                    break;

                case 2:
                    intent.putExtra("mediaDuration", totalTime);
                    intent.putExtra("mediaPosition", currentTime);
                    break;

                default:
                    break;
            }

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * Recomputes surahNames and posts the playing-state notification again once its builder
     * exists, that is, after startForegroundNotification has run. Because the id is shared, this
     * also swaps a paused notification back to the playing one.
     */
    public final void refreshSurahs() {
        if (currentIndex>115 || currentIndex <1) {
                currentIndex=1;}
        try {
        if (currentIndex<115){
        surahNames = getString(R.string.sura) + " " + getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
        else {
        surahNames = getResources().getStringArray(R.array.Suarnames)[currentIndex -1];}
        }
        catch (Exception ignored){
        }

        if (notificationbuilder!=null) {
        notificationbuilder.setContentText(surahNames);
        mNManager.notify(-908767821, notificationbuilder.build());}

    }

    // Checks the CRC of every entry in the expansion file, then retries loading the current track.
    public final void verifyExpansionFiles() {
        // Code 5 is sent before any check. Code 6 follows when FileUtil reports the file absent,
        // and code 7 when a CRC check fails or reading throws IOException.
        broadcastStatus(5);
        String expPath = FileUtil.getExpansionFileName(this);
        if (!FileUtil.doesFileExist(this, expPath, 91668074L, false)) {
            sendCloseBroadcast();
            broadcastStatus(6);
        } else {
            String str = FileUtil.getExpansionFileName(this);
            boolean status = false;
            if (FileUtil.doesFileExist(this,str,91668074L, false)) {
                String fileName = FileUtil.getSaveFilePath(this, str);
                // A 256 KiB read buffer, reused for every entry.
                byte[] buf = new byte[256 * 1024];
                try {
                    em1 aZFile = new em1(fileName);
                    Collection entryValues = aZFile.b.values();
                    ExpansionZipEntry[] entries = (ExpansionZipEntry[]) entryValues.toArray(new ExpansionZipEntry[entryValues.size()]);
                    for (ExpansionZipEntry entry : entries) {
                        long offset = entry.offset;
                    }
                    int metadata = entries.length;
                    float lastMeasuredBandwidth = 0.0f;
                    status = true;
                    for (int i = 0; i < metadata; i++) {
                        ExpansionZipEntry entry = entries[i];
                        // Entries whose crc field is -1 are skipped.
                        if (-1L != entry.crc) {
                            long size = entry.uncompressedLength;
                            CRC32 crc32 = new CRC32();
                            DataInputStream fis = null;
                            long value;
                            long expected;
                            try {
                                fis = new DataInputStream(aZFile.c(entry.fileName));
                                long startTime = SystemClock.uptimeMillis();
                                // Reads exactly the uncompressed length in buffer-sized pieces, so
                                // 600000 bytes are read as 262144, 262144 and 75712. readFully
                                // throws EOFException if the stream ends early; that exception is
                                // rethrown and caught by the IOException handler.
                                while (size > 0) {
                                    long size2 = size > ((long) buf.length) ? (long) buf.length : size;
                                    fis.readFully(buf, 0, (int) size2);
                                    crc32.update(buf, 0, (int) size2);
                                    size -= size2;
                                    long now = SystemClock.uptimeMillis();
                                    long len = now - startTime;
                                    if (len > 0) {
                                        float averageSpeed = ((float) size2) / ((float) len);
                                        if (0.0f != lastMeasuredBandwidth) {
                                            lastMeasuredBandwidth = (0.995f * lastMeasuredBandwidth) + (0.005f * averageSpeed);
                                        } else {
                                            lastMeasuredBandwidth = averageSpeed;
                                        }
                                    }
                                    startTime = now;
                                }
                                value = crc32.getValue();
                                expected = entry.crc;
                            } catch (Throwable th) {
                                if (fis != null) {
                                    fis.close();
                                }
                                throw th;
                            }
                            // The first mismatch ends the scan with status false.
                            if (value != expected) {
                                fis.close();
                                status = false;
                                break;
                            }
                            fis.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    status = false;
                }
            }


            // On failure, sendCloseBroadcast drops the notification and focus, and code 7 is sent.
            if (!status){
            sendCloseBroadcast();
            broadcastStatus(7);}

         else {
            // When every checked entry matches, the current track is loaded again from the obb
            // path, the same fallback prepareToPlay uses; errors here are ignored.
            Context context = getApplicationContext();

            try {
            String mainPath = context.getObbDir() + "/main." + 6 + "." + context.getPackageName() + ".obb";
            assetFileDescriptor = new em1(mainPath).b(getAudioFileName(currentIndex));
            if(assetFileDescriptor !=null){
            mediaPlayer.setDataSource(this.assetFileDescriptor.getFileDescriptor(), this.assetFileDescriptor.getStartOffset(), this.assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.prepareAsync();
            expansionFile=null;}} catch (Exception ignored){
            }
        }
        }
    }
}
