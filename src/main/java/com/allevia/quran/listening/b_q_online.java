/*
 * Runs an online playback screen that drives the c_q_online service and shows its state. onCreate
 * applies the saved language, starts ads when the network is up, reads the media selection from
 * the launching intent and hands it to the service with a PLAY_NEW_MEDIA start plus a bind. It
 * then wires the buttons, seek bar and volume slider to listener objects that call back into this
 * activity. Later commands go through sendAction, which maps a small integer code to a service
 * intent action, while two receivers take messages in the other direction. onDestroy stops the
 * service if it is flagged as running, releases the ads and, when the views are flagged as
 * initialized, detaches listeners and receivers.
 */
package com.allevia.quran.listening;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import base.SessionHolder;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prayer.CountdownActionTimer;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.main.MainActivity;

import widget.SeekBarListener;

import connection.BoundServiceConnection;


import java.util.Formatter;
import java.util.Locale;

import app.ads.AdPresenter;
import app.ads.AdTask;

import app.measurement.TaskRunnable;

import parcel.ViewBinder;

import notification.NotificationHelper;

import app.delegate.DelegatingHandler;

import app.playback2.ButtonClickListener;
import app.playback2.DialogClickListener;
import app.playback2.PlaybackReceiver;
import app.playback2.PlayerTouchListener;

public class b_q_online extends SessionHolder {
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView coverImage;
    public ImageView stopButton;
    public ImageView repeatButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView timerIcon;
    public TextView currentTimeText;
    public TextView durationText;

    /**
     * Boxed Boolean copied from the "is_online" extra, which defaults to false, and forwarded
     * unchanged in every start intent.
     */
    public Boolean isOnline;
    public SharedPreferences preferences;

    public String reciterServer = "";

    public String suraList = "";
    public String sdPath = "";

    public String webLink = "";
    /**
     * Copied from the launching intent and resent with each PLAY_NEW_MEDIA start, so a restart
     * made from sendAction keeps the same flag.
     */
    public Boolean seekToContinue = false;

    public CountDownTimer sleepTimer;
    public CountDownTimer secondaryTimer;
    public TextView titleText;
    public LinearLayout timerLayout;

    /**
     * Time in epoch milliseconds of the last toast that showToast let through; starts at 0, so the
     * first message is always shown.
     */
    public long lastToastTime = 0; // Keep track of the last toast show time
    public long lastTickTime = 0;
    public TextView statusText;
    public int ayaNumber = 0;

    public boolean timerSet = false;
    public boolean isFirstResume = true;
    /**
     * Starts true so the first onResume, which follows the service start in onCreate, sends no
     * status request.
     */
    public boolean skipNextResume = true;
    /**
     * Selects the green speaker-button icon whenever the volume is above zero.
     */
    public boolean isSpeakerActive = false;




    /**
     * Static, so it outlives any single instance; onDestroy sets it to null and updateVolumeUi
     * looks it up again if it is null.
     */
    public static ImageView speakerIcon;
    public LinearLayout volumeTrack;
    public LinearLayout volumeThumb;
    public LinearLayout speakerLayout;
    /**
     * Touch event that adjustVolumeFromTouch reads for the thumb position, so it must be set
     * before that method runs.
     */
    public MotionEvent lastTouchEvent;
    public ImageView speakerButton;


    /**
     * Text that updateTitle copies into titleText; nothing in this class assigns it, so the label
     * stays as is until other code sets it.
     */
    public String currentTitle = "";


    public static AudioManager audioManager;
    public boolean isRepeat = false;
    public boolean viewsInitialized = false;


    /**
     * Starts false and is restored in onRestoreInstanceState; it decides whether sendAction starts
     * the service or sends it a command, and whether onDestroy stops and unbinds it.
     */
    public boolean isServiceRunning = false;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Apply locale
        String langCode = ViewBinder.getLanguageCode(this);
        Locale newLocale = new Locale(langCode);

        Context activityContext = this;
        Resources activityResources = activityContext.getResources();
        Configuration activityConfig = activityResources.getConfiguration();
        activityConfig.locale = newLocale;
        activityConfig.setLayoutDirection(newLocale);
        activityResources.updateConfiguration(activityConfig, activityResources.getDisplayMetrics());

        Context appContext = getApplicationContext();
        if (activityContext != appContext) {
            Resources appResources = appContext.getResources();
            Configuration appConfig = appResources.getConfiguration();
            appConfig.locale = newLocale;
            appConfig.setLayoutDirection(newLocale);
            appResources.updateConfiguration(appConfig, appResources.getDisplayMetrics());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqonline);
        // Stays true until onDestroy, so other code reading App.flagW can tell whether this screen
        // exists.
        App.flagW = true;

        // Sends the offline counterpart of the "finish_activity_online_action" that this screen
        // listens for below.
        sendBroadcast(new Intent("finish_activity_offline_action"));

        playbackConfig = new AdPresenter();

        // Each ad unit value is read from preferences by key, with the matching App.sharedText
        // field as its fallback.
        DelegatingHandler delegate = new DelegatingHandler(b_q_online.this);
        String nv1 = delegate.getTrimmedPref("nv1", App.sharedText6);
        String nv2 = delegate.getTrimmedPref("nv2", App.sharedText7);
        String nv3 = delegate.getTrimmedPref("nv3", App.sharedText8);
        String nv4 = delegate.getTrimmedPref("nv4", App.sharedText9);
        String nv5 = delegate.getTrimmedPref("nv5", App.sharedText10);

        String b1 = delegate.getTrimmedPref("b1", App.sharedText1);
        String b2 = delegate.getTrimmedPref("b2", App.sharedText2);
        String b3 = delegate.getTrimmedPref("b3", App.sharedText3);
        String b4 = delegate.getTrimmedPref("b4", App.sharedText4);
        String b5 = delegate.getTrimmedPref("b5", App.sharedText5);

        // Start native ads only when connected
        if(App.isNetworkConnected(b_q_online.this)) {
            playbackConfig.start(
                    this,
                    nv1,
                    nv2,
                    nv3,
                    nv4,
                    nv5,
                    b1,
                    b2,
                    b3,
                    b4,
                    b5
            );
        }

        // Intent Extras
        final Intent intent = getIntent();

        // Missing string extras come back as null and are passed on to the service as null.
        ayaNumber = intent.getIntExtra("RecitesAYA", 0);
        suraList = intent.getStringExtra("Suralist");
        reciterServer = intent.getStringExtra("RecitesServer");
        sdPath = intent.getStringExtra("SDPath");

        webLink = intent.getStringExtra("Web_link");
        isOnline = intent.getBooleanExtra("is_online", false);
        seekToContinue = intent.getBooleanExtra("seek_to_continue_from_saved_media", false);

        showToast(getString(R.string.wait_alittle));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        isRepeat = preferences.getBoolean("repeat", false);

        // Service updates arrive as in-process local broadcasts; the finish action comes as a
        // normal broadcast, so the two receivers are registered in different ways.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("from_service_to_activity"));
        // On Android 8 and later the finish receiver is registered through
        // NotificationHelper.registerPrivateReceiver, not exported. Earlier versions have no export
        // flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationHelper.registerPrivateReceiver(b_q_online.this, finishReceiver, new IntentFilter("finish_activity_online_action"));
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish_activity_online_action"));
        }

        // Layout Views
        speakerIcon = findViewById(R.id.vol_speaker);
        seekBar = findViewById(R.id.seekBar);
        playButton = findViewById(R.id.btnplay);
        prevButton = findViewById(R.id.btnprev);
        nextButton = findViewById(R.id.btnnext);
        stopButton = findViewById(R.id.btnstop);
        repeatButton = findViewById(R.id.btnrpeat);
        speakerButton = findViewById(R.id.btspeaker);

        currentTimeText = findViewById(R.id.currentTime);
        durationText = findViewById(R.id.duration);
        titleText = findViewById(R.id.title);
        titleText.setText(getString(R.string.wait_alittle));
        coverImage = findViewById(R.id.img_songs);
        statusText = findViewById(R.id.ld);

        coverImage.setBackgroundResource(R.drawable.home);

        speakerLayout = findViewById(R.id.speaker_layout);
        volumeTrack = findViewById(R.id.linearLayout_t);
        volumeTrack.setVisibility(View.VISIBLE);

        volumeThumb= findViewById(R.id.button_t);

        timerText = findViewById(R.id.txt_timer);
        timerLayout = findViewById(R.id.layout_timer);
        timerIcon = findViewById(R.id.img_timer);
        timerIcon.setBackgroundResource(R.drawable.ic_baseline_timer_off_24);

        // A fresh instance always has this flag false here, so the service is started with the
        // intent's selection, and binding with BIND_AUTO_CREATE gives serviceConnection a link to
        // the same service.
        if (!isServiceRunning) {
            // Service is not running, start it to play the first media
            Intent startIntent = new Intent(b_q_online.this, c_q_online.class);
            startIntent.putExtra("Suralist", suraList);
            startIntent.putExtra("RecitesServer", reciterServer);
            startIntent.putExtra("RecitesAYA", ayaNumber);
            startIntent.putExtra("SDPath", sdPath);
            startIntent.putExtra("Web_link", webLink);
            startIntent.putExtra("is_online", isOnline);
            startIntent.putExtra("seek_to_continue_from_saved_media", seekToContinue);
            startIntent.setAction("PLAY_NEW_MEDIA");
            // From Android 8 a service started while the app may be in the background must be
            // started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, startIntent);
            } else {
                b_q_online.this.startService(startIntent);
            }
            b_q_online.this.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            sendAction(6, 0);
        }

        prevButton.setEnabled(true);
        nextButton.setEnabled(true);

        // Attach button click listeners
        playButton.setOnClickListener(new ButtonClickListener(this, 0));
        prevButton.setOnClickListener(new ButtonClickListener(this, 1));
        coverImage.setOnClickListener(new ButtonClickListener(this, 2));
        speakerButton.setOnClickListener(new ButtonClickListener(this, 3));

        nextButton.setOnClickListener(new ButtonClickListener(this, 4));
        stopButton.setOnClickListener(new ButtonClickListener(this, 5));
        repeatButton.setOnClickListener(new ButtonClickListener(this, 6));
        timerLayout.setOnClickListener(new ButtonClickListener(this, 7));

        seekBar.requestFocus();
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(3, this));
        speakerIcon.setOnTouchListener(new PlayerTouchListener(this, 0));
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Stop any existing timers before creating new ones to prevent accumulation
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        if (secondaryTimer != null) {
            secondaryTimer.cancel();
        }

        // One 3000 ms countdown whose tick interval equals its length, so it fires once at about
        // three seconds; 3 tells CountdownActionTimer which action to run.
        sleepTimer = new CountdownActionTimer(this, 3000, 3000, 3).start();

        // Update repeat button to its initial state
        updateRepeatButton();
    }

    /**
     * Updates the play button icon and status text together, so that both show the same playing or
     * paused state.
     */
    public static void updatePlayState(b_q_online activity, boolean isPlaying) {
        if (!isPlaying) {
            activity.playButton.setImageResource(R.drawable.ic_play_arrow_black_18dp);
            activity.statusText.setText(activity.getString(R.string.paused));
        } else {
            activity.playButton.setImageResource(R.drawable.ic_pause_black_18dp);
            activity.statusText.setText(activity.getString(R.string.playing));
        }
    }

    /**
     * Builds hours only when they are nonzero. For example, 3725000 ms gives 3725 s, so 5 s, 62 %
     * 60 = 2 min and 1 h, shown as "1:02:05"; 125000 ms gives "02:05". Minutes are taken modulo 60
     * because hours carry the rest.
     */
    public static String formatTime(b_q_online activity, int position) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSecs = position / 1000;
        int seconds = totalSecs % 60;
        int minutes = (totalSecs / 60) % 60;
        int hours = totalSecs / 3600;
        // The builder is new, so this reset does not change it, and the single format call writes
        // the whole string.
        formatBuilder.setLength(0);
        return hours > 0 ?
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * The integer selects the behaviour of the shared connection class for this screen.
     */
    public final BoundServiceConnection serviceConnection = new BoundServiceConnection(2, b_q_online.this);

    /**
     * Codes: 0 next, 1 previous, 2 repeat with the isRepeat extra, 3 play or pause, 4 seek to
     * mediaSeekPosition, 5 status request, 7 stop, 8 new web link with the source extras. Any
     * other code sends an intent with no action. The seek position is read only for code 4.
     */
    public final void sendAction(int action, int mediaSeekPosition) {
        Intent intent = new Intent(b_q_online.this, c_q_online.class);

        switch (action) {
            case 3:
                intent.setAction("com.allevia.quran.ACTION_PLAY_PAUSE_Online");
                updateTitle();
                break;
            case 1:
                intent.setAction("com.allevia.quran.ACTION_PREVIOUS_Online");
                updateTitle();

                break;
            case 0:
                intent.setAction("com.allevia.quran.ACTION_NEXT_Online");
                updateTitle();

                break;
            case 2:
                intent.setAction("com.allevia.quran.ACTION_UPDATE_REPEAT");
                intent.putExtra("repeat", isRepeat);
                break;
            case 5:
                intent.setAction("com.allevia.quran.ACTION_STATUS_UPDATE");
                updateTitle();
                break;
            case 7:
                intent.setAction("com.allevia.quran.ACTION_STOP_SELF_Online");
                break;
            case 4:
                intent.setAction("com.allevia.quran.ACTION_SEEK");
                intent.putExtra("seekPosition", mediaSeekPosition);
                updateTitle();
                break;
            case 8:
                intent.setAction("com.allevia.quran.ACTION_WEBLINKCHANGE");
                intent.putExtra("Web_link", webLink);
                intent.putExtra("Suralist", suraList);
                intent.putExtra("RecitesServer", reciterServer);
                intent.putExtra("RecitesAYA", ayaNumber);
                intent.putExtra("SDPath", sdPath);
                break;
            default:
                break;
        }

        // If the service is not flagged as running, the command intent built above is not sent;
        // instead the service is started and bound again with the stored selection and saved
        // position 0, so for example a seek request becomes a fresh start.
        if (!isServiceRunning) {
            Intent startIntent = new Intent(b_q_online.this, c_q_online.class);
            startIntent.putExtra("saved_media_position", 0);
            startIntent.putExtra("Suralist", suraList);
            startIntent.putExtra("RecitesServer", reciterServer);
            startIntent.putExtra("RecitesAYA", ayaNumber);
            startIntent.putExtra("SDPath", sdPath);
            startIntent.putExtra("Web_link", webLink);
            startIntent.putExtra("is_online", isOnline);
            startIntent.putExtra("seek_to_continue_from_saved_media", seekToContinue);
            startIntent.setAction("PLAY_NEW_MEDIA");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, startIntent);
            } else {
                b_q_online.this.startService(startIntent);
            }
            bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        } else {
            // A plain startService can throw on Android 8 and later when the app is treated as in
            // the background, so the catch retries it as a foreground start.
            try {
                startService(intent);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(b_q_online.this, intent);
                } else {
                    startService(intent);
                }
            }
        }

        // The buttons are enabled again inside a try block, so an exception here cannot affect the
        // command that was just sent.
        try {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);


        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the saved repeat state; the toast goes through showToast and can be dropped by its
     * two-second limit.
     */
    public final void updateRepeatButton() {
        // Repeat Button Logic
        if (isRepeat) {
            repeatButton.setImageResource(R.drawable.ic_repeat_on);
            showToast(getString(R.string.repeat_on));
        } else {
            showToast(getString(R.string.repeat_off));
            repeatButton.setImageResource(R.drawable.ic_repeat_off);
        }
    }

    /**
     * Example: a 300 px track, 20 px thumb and maximum volume 15 give width 280 and a step of
     * 18.67 px; a touch at x 150 puts the thumb at 140, so volume 140 / 18.67 = 7.5, truncated to
     * 7.
     */
    public final void adjustVolumeFromTouch() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float width = volumeTrack.getWidth() - volumeThumb.getWidth();

        //Since we've captured the last touch event
        volumeThumb.setX(lastTouchEvent.getX() - volumeThumb.getWidth() / 2);

        float newVolume;

        // The volume is worked out from the thumb position before clamping; the clamps below only
        // change where the thumb is drawn and the mute case.
        if (volumeThumb.getX() >= 0) {
            float volumeStep = width / maxVolume;
            newVolume = volumeThumb.getX() / volumeStep;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) newVolume, 0);
        }

        if (volumeThumb.getX() >= width)
            volumeThumb.setX(width);

        // A thumb at or left of zero is pinned to 0, the stream is set to 0 and both icons switch
        // to muted.
        if (volumeThumb.getX() <= 0) {
            volumeThumb.setX(0);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            //Mute
            speakerIcon.setImageResource(R.drawable.volume_muted);
            speakerButton.setImageResource(R.drawable.volume_muted);
        } else {
            //Not Mute
            speakerIcon.setImageResource(R.drawable.volume_on);
            if (!isSpeakerActive) {
                speakerButton.setImageResource(R.drawable.volume_on);
            } else {
                speakerButton.setImageResource(R.drawable.volume_on_green);

            }
        }
    }

    /**
     * Places the thumb in proportion to the current volume; for example volume 5 of 15 on a 280 px
     * range puts it at 93.3 px. The parameters shadow the fields with the same names.
     */
    public final void updateVolumeUi(AudioManager audioManager, LinearLayout volumeTrack, LinearLayout volumeThumb) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float width = volumeTrack.getWidth() - volumeThumb.getWidth();

        // Set position based on current volume
        volumeThumb.setX(width / maxVolume * curVolume);
        // Update icon after setting X position
        if (speakerIcon == null) {
            speakerIcon = findViewById(R.id.vol_speaker);
        }
        // Muted is decided from the thumb position, which is exactly 0 only when the stream volume
        // is 0.
        if (volumeThumb.getX() == 0) {
            //Mute
            speakerIcon.setImageResource(R.drawable.volume_muted);
            speakerButton.setImageResource(R.drawable.volume_muted);
        } else {
            //Not Mute
            speakerIcon.setImageResource(R.drawable.volume_on);

            if (!isSpeakerActive) {
                speakerButton.setImageResource(R.drawable.volume_on);
            } else {
                speakerButton.setImageResource(R.drawable.volume_on_green);

            }
        }
    }

    /**
     * Listens for "finish_activity_online_action" as registered in onCreate.
     */
    public final PlaybackReceiver finishReceiver = new PlaybackReceiver(this, 0);

    /**
     * Registered with LocalBroadcastManager for "from_service_to_activity" messages from the
     * service.
     */
    public final PlaybackReceiver updateReceiver = new PlaybackReceiver(this, 1);

    public final void updateTitle() {
        titleText.setText(currentTitle);
    }

    /**
     * Toggles between two extremes only: a muted stream goes to the maximum volume and any other
     * level goes to 0, then the slider is redrawn.
     */
    public final void toggleMute() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (currentVolume == 0) {
            //Unmute -> full Volume
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            updateVolumeUi(audioManager, volumeTrack, volumeThumb);
        } else {
            //Mute
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            updateVolumeUi(audioManager, volumeTrack, volumeThumb);
        }
    }

    /**
     * Volume is changed only when notification-policy access has been granted. Otherwise the
     * settings screen opens with request code 3, and onActivityResult calls this method again,
     * which repeats the check.
     */
    public final void adjustVolumeWithPolicy() {
        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(
                        Context.NOTIFICATION_SERVICE);
        boolean hasNotificationPolicyAccess = mNotificationManager.isNotificationPolicyAccessGranted();
        if (hasNotificationPolicyAccess)
            adjustVolumeFromTouch();
        else {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Same gate as adjustVolumeWithPolicy, but with request code 2, which onActivityResult sends
     * back to this method.
     */
    public final void toggleMuteWithPolicy() {
        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        boolean hasNotificationPolicyAccess = mNotificationManager.isNotificationPolicyAccessGranted();

        if (hasNotificationPolicyAccess)
            toggleMute();
        else {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivityForResult(intent, 2);
        }
    }

    public AdPresenter playbackConfig;
    public TextView timerText;

    /**
     * Drops any message that comes within 2000 ms of the last one shown; for example, with one
     * shown at t=1000, a call at t=2500 is ignored and one at t=3000 is shown. The toast itself is
     * posted to the UI thread.
     */
    public final void showToast(final String message) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastToastTime < 2000) {  // 2000 ms = 2 seconds
            return;
        }
        lastToastTime = currentTime;
        try {
            runOnUiThread(new TaskRunnable(12, b_q_online.this, message, false));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code leads back to the method that opened the settings screen, so the
        // action is tried again once the user returns.
        if (requestCode == 2) {
            toggleMuteWithPolicy();
        } else if (requestCode == 3) {
            adjustVolumeWithPolicy();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down the slider is redrawn before super.onKeyDown runs, so it can still show the
        // old level; onKeyUp redraws it after the change.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            updateVolumeUi(audioManager, volumeTrack, volumeThumb);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            updateVolumeUi(audioManager, volumeTrack, volumeThumb);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the service is flagged as running, a confirmation dialog opens and its two
            // listeners handle the answer; otherwise the main screen is brought to the front and
            // this activity finishes.
            if (isServiceRunning && !isBackPressed) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(b_q_online.this);
                String title = getString(R.string.caution);
                builder.setTitle(title);
                builder.setMessage(getString(R.string.back_and_leave_sound_playing));
                builder.setPositiveButton(getString(R.string.yes), new DialogClickListener(this, 1));
                builder.setNegativeButton(getString(R.string.txtNo), new DialogClickListener(this, 2));
                builder.create().show();
            } else {
                Intent intent = new Intent(b_q_online.this, MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                // adding a new one to the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set outside this class; when true, back skips the confirmation dialog.
     */
    public boolean isBackPressed = false;

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            updateVolumeUi(audioManager, volumeTrack, volumeThumb);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            updateVolumeUi(audioManager, volumeTrack, volumeThumb);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // App.flagT is true only between onResume and onPause, so other code can tell whether this
        // screen is in the foreground.
        App.flagT = false;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart, which comes after onCreate, so the restored flag
        // affects later calls such as sendAction, the back key and onDestroy.
        isServiceRunning = savedInstanceState.getBoolean("serviceStatus_online");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The volume track touch listener is attached only once, on the first resume, because
        // onResume can run many times.
        if (isFirstResume) {
            isFirstResume = false;
            volumeTrack.setOnTouchListener(new PlayerTouchListener(this, 1));
        }
        App.flagT = true;
        // Each resume after the first asks the service for a status update, code 5, so the screen
        // catches up with playback that went on while it was hidden.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            sendAction(5, 0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onRestoreInstanceState reads.
        outState.putBoolean("serviceStatus_online", isServiceRunning);
    }

    @Override
    public final void onStop() {
        App.flagT = false;
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        App.flagW = false;

        // Stop the service if running
        if (isServiceRunning) {
            // Code 7 sends the stop action while isServiceRunning is still true; otherwise
            // sendAction would start the service again.
            sendAction(7, 0);
        }

        // Release the ad presenter
        try {
            if (playbackConfig != null) {
                // The ad presenter is released on the main thread and the field set to null, so
                // the release runs only once.
                AdPresenter.runOnMainThread(new AdTask(playbackConfig, 0));
                playbackConfig = null;
            }
        }
        catch (Exception e) {
        }

        App.flagT = false;

        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        // All teardown of listeners, receivers, the binding and view references is done only when
        // viewsInitialized is true.
        if (viewsInitialized) {
            seekBar.clearFocus();
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
            playButton.setOnClickListener(null);
            prevButton.setOnClickListener(null);
            nextButton.setOnClickListener(null);
            coverImage.setOnClickListener(null);
            repeatButton.setOnClickListener(null);
            playButton = null;
            prevButton = null;
            nextButton = null;
            repeatButton = null;
            coverImage = null;
            currentTimeText = null;
            statusText = null;
            titleText = null;
            durationText = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
            unregisterReceiver(finishReceiver);
            if (isServiceRunning) {
                // Unbinding is limited to the running case, and the flag is cleared after it.
                unbindService(serviceConnection);
            }
            isServiceRunning = false;
            // These static fields would otherwise keep references to this destroyed activity's
            // view and service.
            speakerIcon = null;
            audioManager = null;
            volumeTrack = null;
            volumeThumb = null;
            speakerLayout = null;
            lastTouchEvent = null;
            speakerButton = null;
            preferences = null;
        }
        super.onDestroy();
    }
}
