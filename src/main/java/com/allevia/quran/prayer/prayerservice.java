/*
 * A foreground Android service that sounds the athan when it receives a start intent. onCreate
 * builds the notification channel and the foreground notification, then onStartCommand checks call
 * state, music activity, ringer mode and a silent-mode preference to choose between playing an
 * asset MP3 and vibrating. It then starts a timer and shows a draggable, clickable overlay with
 * the intent's message. Completion of playback, an error or a loss of audio focus calls stopAthan
 * and then stopSelf. onDestroy removes the overlay, releases the player, drops the notification,
 * abandons focus and cancels the timer.
 */
package com.allevia.quran.prayer;

import app.delegate.DelegatingHandler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.prayer.CountdownActionTimer;
import app.prayer.DragTouchListener;
import app.prayer.LocalBinder;
import app.prayer.NotificationHelper;
import app.prayer.StopServiceClickListener;

import com.allevia.ghamdi.R;

import app.callbacks2.CommonUtils;
import logging.LogProvider;

import androidx.core.app.NotificationCompat;

public class prayerservice extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Shared by startForeground in onCreate and cancel in onDestroy, so both act on the same
     * notification; startForeground needs a nonzero id, which this value is.
     */
    private static final int NOTIFICATION_ID = -900391278;

    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    /**
     * Read from the start intent before playAthan runs; the value 1 selects athanFagr.mp3 and
     * every other value selects athan.mp3.
     */
    public int prayerIndex = 0;
    public final LocalBinder binder = new LocalBinder();
    /**
     * Shown as the overlay text and in the notification's big-text style; onStartCommand
     * overwrites it from the intent's "message" extra.
     */
    public String message = "";
    public View overlayView;
    public CountDownTimer timer;
    /**
     * Static, so it is shared by every instance of this service; it is assigned in onStartCommand
     * and used by removeOverlay to detach the current overlay.
     */
    public static WindowManager windowManager;
    public Bitmap largeIcon;
    public NotificationManager notificationManager;
    /**
     * Keeps startForeground from running a second time for this instance; when it is already set,
     * onCreate only removes the overlay.
     */
    public boolean foregroundStarted = false;
    public NotificationCompat.Builder notificationBuilder;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Cleared by stopAthan and read only in the AUDIOFOCUS_GAIN branch of onAudioFocusChange.
     */
    public boolean resumeOnFocus = true;

    public prayerservice() {
    }

    /**
     * Gets a logger for the "a_testing" tag and passes an empty argument array to
     * DelegatingHandler.log, so no data from its callers is logged.
     */
    private static void a_testing_log() {
        LogProvider.forTag("a_testing");
        DelegatingHandler.log(new Object[0]);
    }

    public final void initPlayer() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            // The partial wake lock keeps the CPU running while the athan plays with the screen
            // off; Android grants it only if the app holds the WAKE_LOCK permission.
            this.mediaPlayer.setWakeMode(this.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnSeekCompleteListener(this);
        } else {
            try {
                // reset returns an existing player to its idle state so that playAthan can call
                // setDataSource again; any exception here is swallowed.
                this.mediaPlayer.reset();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the athan asset and prepares the player synchronously but never calls start;
     * onPrepared is the only place where playback begins. Any failure is logged and swallowed, so
     * the caller gets no signal.
     */
    public final void playAthan() {
        a_testing_log();
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor assetFileDescriptor;
            if (this.prayerIndex == 1) {
                assetFileDescriptor = this.getAssets().openFd("athanFagr.mp3");
            } else {
                assetFileDescriptor = this.getAssets().openFd("athan.mp3");
            }
            try {
                this.mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } finally {
                // MediaPlayer keeps its own reference to the data once setDataSource returns, so
                // the asset descriptor is closed in finally even when setDataSource throws.
                assetFileDescriptor.close();
            }
            this.mediaPlayer.prepare();
            this.mediaPlayer.setVolume(1, 1);
            this.mediaPlayer.setLooping(false);
        } catch (Exception e) {
            a_testing_log();
        }
    }

    public final boolean isPlayingAudio() {
        try {
            // isPlaying throws IllegalStateException in the released or error state; the catch
            // turns that into false.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public final void removeOverlay() {
        try {
            a_testing_log();
            // WindowManager.removeView throws when the view is not attached, which sends control
            // to the fallback below. overlayView keeps its reference after removal either way.
            if (this.overlayView != null)
                windowManager.removeView(overlayView);

        } catch (RuntimeException e) {
            a_testing_log();
            if (this.overlayView != null) {
                a_testing_log();
                // Remove the view only while it is still attached; otherwise just hide it
                if (this.overlayView.getParent() != null) {
                    try {
                        windowManager.removeView(overlayView);
                    } catch (RuntimeException e2) {
                        this.overlayView.setVisibility(View.INVISIBLE);
                    }
                    a_testing_log();
                } else
                    this.overlayView.setVisibility(View.INVISIBLE);
            }
        }
    }


    public final void requestAudioFocus2() {
        a_testing_log();
        // The manager is kept in a field because onDestroy needs it to abandon focus; focus
        // changes come back to onAudioFocusChange on this service.
        this.audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public final void stopAthan() {
        a_testing_log();
        if (mediaPlayer == null) return;
        if (isPlayingAudio()) mediaPlayer.stop();
        a_testing_log();
        // Set even when the player was not playing, so a later gain of focus never counts as a
        // reason to resume.
        resumeOnFocus = false;
    }

    @Override
    public void onAudioFocusChange(int i) {

        // Example: a transient loss while playing stops the athan and the service. AUDIOFOCUS_LOSS
        // has no break, so it runs the same code. Losing focus while nothing plays does nothing.
        switch (i) {
            case AudioManager.AUDIOFOCUS_LOSS:
                a_testing_log();
                // A permanent loss stops playback the same way as a transient one
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlayingAudio()) {
                    stopAthan();
                    stopSelf();
                }
                a_testing_log();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                // With no player at all, playAthan's call on the null player throws, and
                // playAthan's own catch swallows it. During a phone call the handler returns
                // without doing anything.
                if (mediaPlayer == null) playAthan();
                else if (((AudioManager) getSystemService(AUDIO_SERVICE)).getMode() == AudioManager.MODE_IN_CALL)
                    return;
                else if (!isPlayingAudio() && resumeOnFocus) {
                    a_testing_log();

                }
                break;

            // Ducking is only logged, so the athan keeps playing at full volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                a_testing_log();
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        a_testing_log();
        stopAthan();
        // stopSelf leads to onDestroy, which releases the player and removes the foreground
        // notification.
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonUtils.logAndTag(LogProvider.forTag("a_testing"), new Object[0], "a_testing");
        DelegatingHandler.log(new Object[0]);


        if (largeIcon == null)
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                // Scales to the bitmap's own width and height, which yields a bitmap of the same
                // size. OutOfMemoryError is caught too, so a failed decode only leaves the
                // notification without a large icon.
                largeIcon = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }

        this.notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            a_testing_log();
            String appName = this.getString(R.string.app_name);
            NotificationChannel notificationChannel = NotificationHelper.createPrayerChannel(appName);
            notification.NotificationHelper.disableSound(notificationChannel);
            // The channel is created only when the manager has no channel whose id is the app
            // name.
            if (this.notificationManager.getNotificationChannel(appName) == null)
                this.notificationManager.createNotificationChannel(notificationChannel);
        }


        if (!this.foregroundStarted) {
            a_testing_log();
            Context appContext = this.getApplicationContext();
            Intent notificationIntent = new Intent(appContext, PrayerActivity.class);
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; request code
            // 2 together with FLAG_UPDATE_CURRENT reuses the same pending intent and refreshes its
            // extras.
            PendingIntent pendingIntent2 = PendingIntent.getActivity(appContext, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (this.notificationBuilder == null) {
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.setBigContentTitle(this.message);
                bigText.setSummaryText(this.message);
                bigText.bigText(this.message);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Built once and kept, so later calls reuse the text it was first given;
                // this.message is read here before onStartCommand has set it from the intent.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.allevia.quran.prayer");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(this.getString(R.string.app_name));
                builder.setContentText(getString(R.string.prayertime));
                builder.setSubText(message);
                builder.setAutoCancel(true);
                builder.setSound(soundUri);
                builder.setContentIntent(pendingIntent2);
                builder.setStyle(bigText);
                this.notificationBuilder = builder;
            }


            if (largeIcon != null) this.notificationBuilder.setLargeIcon(this.largeIcon);

            final Notification notification01 = this.notificationBuilder.build();

            // Promotes the service to the foreground with the notification built above, so the
            // system is less likely to kill it while the athan plays.
            startForeground(NOTIFICATION_ID, notification01);
            this.foregroundStarted = true;

        } else {
            removeOverlay();

        }

    }

    @Override
    public void onDestroy() {
        a_testing_log();
        // Cleanup order: overlay, then player, then notification and foreground state, then audio
        // focus, then the timer. Each step checks for null, so destroying a service that never
        // played still works.
        removeOverlay();
        if (mediaPlayer != null) {
            a_testing_log();
            if (this.mediaPlayer != null) {
                if (this.isPlayingAudio()) this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                a_testing_log();
            }
        }
        a_testing_log();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
        // Passing true also removes the foreground notification, which overlaps with the explicit
        // cancel on the line above.
        this.stopForeground(true);
        try {
            if (this.audioManager != null) this.audioManager.abandonAudioFocus(this);
        } catch (Exception ignored) {

        }

        if (this.timer != null)

            this.timer.cancel();


        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        a_testing_log();
        // Returning false makes MediaPlayer call onCompletion next, so an error also ends in
        // stopAthan and stopSelf.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        a_testing_log();
        // Example: with the ringer silent, the silent preference on and a call in progress,
        // onStartCommand's second branch prepares the athan, but this check keeps it from
        // starting.
        if (((AudioManager) this.getSystemService(AUDIO_SERVICE)).getMode() != AudioManager.MODE_IN_CALL)
            this.mediaPlayer.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        a_testing_log();
        // A null intent carries no prayer data, so the service stops itself unless audio is
        // already playing.
        if (intent == null) {
            if (!this.isPlayingAudio()) {
                this.stopSelf();
            }
        } else {
            a_testing_log();
            AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);

            // Plays only when no call is active, no music is playing and the ringer is normal.
            // Example: ringer normal with music playing fails this test and both tests below, so
            // nothing sounds or vibrates, yet the timer and overlay still run.
            if (audioManager.getMode() != AudioManager.MODE_IN_CALL && !audioManager.isMusicActive() && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT && audioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
                this.requestAudioFocus2();
                this.initPlayer();
                // Must be read before playAthan, because it selects the asset file.
                this.prayerIndex = intent.getIntExtra("prayerIndex", 0);
                a_testing_log();
                this.playAthan();
            } else if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.allevia.quarn.PREF_ATHAN_SILENT", false)) {
                // The user chose to hear the athan even in silent or vibrate mode
                this.requestAudioFocus2();
                this.initPlayer();
                this.prayerIndex = intent.getIntExtra("prayerIndex", 0);
                a_testing_log();
                this.playAthan();
            } else if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.allevia.quarn.PREF_ATHAN_SILENT", false)) {
                a_testing_log();
                Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(NotificationHelper.createVibration());
                } else vibrator.vibrate(1500L);
            }

            // A new timer starts on every command. The field is overwritten, so onDestroy can
            // cancel only the most recent one.
            this.timer = new CountdownActionTimer(this);
            this.timer.start();
            this.message = intent.getStringExtra("message");
            a_testing_log();
            // Detaches the previous command's overlay before a new view replaces the field, so the
            // old view can still be found and removed.
            this.removeOverlay();
            a_testing_log();
            if (this.overlayView == null) {
                this.overlayView = new Button(this);
            }
            // Inflating with a null root means the layout's own root layout parameters are
            // ignored; the window layout parameters below decide its size and placement.
            this.overlayView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.content_toast, null);
            TextView textView = this.overlayView.findViewById(R.id.tv_message);
            textView.setText(this.message);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/dinnext.otf");
            textView.setTypeface(typeface);

            this.windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays, while
                // older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE passes key input to the
                // windows behind it.
                this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {

                this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            this.layoutParams.gravity = Gravity.TOP;
            this.layoutParams.x = 0;
            this.layoutParams.y = 0;
            // Without the draw-over-other-apps permission the view is never attached, though its
            // listeners below are still set.
            if (Settings.canDrawOverlays(this)) {
                a_testing_log();
                windowManager.addView(this.overlayView, this.layoutParams);
            }
            this.overlayView.setOnClickListener(new StopServiceClickListener(this));
            this.overlayView.setOnTouchListener(new DragTouchListener(this));

        }

        // START_NOT_STICKY means the system will not recreate the service after killing it unless
        // another start intent is pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false reports the info event as not handled.
        return false;
    }

}
