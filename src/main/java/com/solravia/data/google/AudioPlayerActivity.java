/*
 * Drives the playback screen for one audio track and talks to AudioPlaybackService through intents
 * and a bound connection. onCreate applies the saved language, reads the track index, group and
 * item from the launching intent, starts and binds the service, and attaches numbered listener
 * objects to each control. Later button presses go through sendCommand, which turns a small
 * integer code into a service action. The running flag decides whether a command is delivered or
 * the service is started afresh, and it is kept across recreation in the saved instance state.
 * Volume is shown on a custom slider whose thumb position maps linearly to the music stream
 * volume, and changes that need notification policy access detour through the system settings
 * screen and come back via onActivityResult.
 */
package com.solravia.data.google;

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
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.prayer.CountdownActionTimer;

import app.ads.AdPresenter;
import app.ads.AdTask;

import app.delegate.DelegatingHandler;

import app.measurement.TaskRunnable;

import app.playback.ControlClickListener;
import app.playback.DialogClickListener;
import app.playback.PlaybackStateReceiver;
import app.playback.TouchListener;

import app.reminders.alerts.NotificationChannels;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.main.MainActivity;
import app.util.StringAndLocaleUtils;

import connection.BoundServiceConnection;

import androidx.appcompat.app.AlertDialog;

import base.SessionHolder;

import java.util.Formatter;
import java.util.Locale;

import parcel.ViewBinder;

import widget.SeekBarListener;

public class AudioPlayerActivity extends SessionHolder {

    public ImageView speakerButton;
    public LinearLayout linearLayout,timerLayout;
    /**
     * Static, so one AudioManager reference is shared by every instance; onDestroy can set it to
     * null, and the volume methods fetch it again whenever they find it null.
     */
    public static AudioManager audio;
    public TextView currentTime;
    public TextView statusText;
    public TextView title;
    public TextView duration;

    public SeekBar seekBar;
    public ImageView btnPlay;
    public ImageView btnPrev;
    public ImageView btnNext,btnstop,btnRepeat;
    public ImageView imgSong;
    public LinearLayout speaker_layout;
    /**
     * Track identity taken from the launching intent in onCreate and copied into every
     * PLAY_NEW_MEDIA start intent; audioIndex is 1-based, and updateTitle resets it to 1 when it
     * falls outside 1..115.
     */
    public String selectedItem;

    public int audioIndex;
    public int groupID;
    public TextView timertxt;
    public ImageView timer_img;

    /**
     * Time of the last shown toast in milliseconds; starting at 0 lets the first toast through,
     * because the current epoch time is far past 2000.
     */
    public long lastToastTime = 0;


    public SharedPreferences sharedPreferences;


   /**
    * Cleared on the first onResume, so the slider touch listener is attached and the repeat button
    * drawn once per activity instance.
    */
   public boolean firsttimeResume = true;

    /**
     * While set, sendCommand delivers commands to the service; while clear, it starts a fresh
     * service instead, and onDestroy unbinds only when it is set.
     */
    public boolean running = false;

    private static final int MIN_TOAST_INTERVAL = 2000; // 2 seconds in milliseconds

    /**
     * Both are cancelled in onDestroy; onCreate cancels any existing start timer before creating a
     * new one, so two never run together.
     */
    public CountDownTimer start,stop;

    /**
     * Latest touch on the slider; adjustVolumeFromTouch reads its x coordinate, so it must be set
     * before that method runs.
     */
    public MotionEvent motionEvent;

    public ImageView volume_speaker;
    /**
     * When true, the speaker button shows the green icon instead of the plain one whenever the
     * volume is above zero.
     */
    public boolean checkspeaker = false;

    /**
     * Loaded from the default preferences key "repeat" in onCreate and sent to the service as the
     * "repeat" extra by command type 2.
     */
    public boolean isRepeatEnabled = false;
    /**
     * True while a sleep timer is set (ActivityHost); the timer button then offers to cancel it.
     */
    public boolean timerActive = false;
    /**
     * Guards the teardown block in onDestroy: receivers are unregistered, the service unbound and
     * the saved index cleared only when this is true.
     */
    public boolean isReceiverRegistered = false;

    /**
     * The same connection object is passed to bindService and unbindService; unbinding needs the
     * instance that was bound.
     */
    public final BoundServiceConnection serviceConnection = new BoundServiceConnection(1, this);


    public AdPresenter adHelper;

    /**
     * Two receivers of one class told apart by the second argument; onCreate registers
     * onlineReceiver with the local broadcast manager and offlineReceiver system-wide.
     */
    public final PlaybackStateReceiver offlineReceiver = new PlaybackStateReceiver(this, 0);
    public final PlaybackStateReceiver onlineReceiver = new PlaybackStateReceiver(this, 1);

    /**
     * False shows the play icon with the paused text, true shows the pause icon with the playing
     * text, so the button always offers the opposite of the current state.
     */
    public static void setPlayState(AudioPlayerActivity activity, boolean playState) {
        if (!playState) {
            activity.btnPlay.setImageResource(R.drawable.ic_play_arrow_black_18dp);
            activity.statusText.setText(activity.getString(R.string.paused));
        } else if (playState) {


            activity.btnPlay.setImageResource(R.drawable.ic_pause_black_18dp);
            activity.statusText.setText(activity.getString(R.string.playing));
        }
    }



        /**
         * Converts milliseconds to a clock string, adding an hours field only when it is non-zero:
         * 3725000 ms is 3725 s, giving 1 h, 2 min, 5 s and "1:02:05", while 65000 ms gives
         * "01:05". Digits follow the default locale.
         */
        public static String formatTime(AudioPlayerActivity activity, int time) {
            StringBuilder formattedTime = new StringBuilder();
            Formatter formatter = new Formatter(formattedTime, Locale.getDefault());

            int totalSeconds = time / 1000;
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;

            formattedTime.setLength(0);
            return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
        }


        /**
         * Maps commandType to a service action: 0 next, 1 previous, 2 repeat flag, 3 play or
         * pause, 4 seek to seekPosition, 5 status request, 7 stop. A type with no case, such as
         * the 6 sent from onCreate, leaves the intent without an action. Most cases also refresh
         * the title from audioIndex.
         */
        public final void sendCommand(int commandType, int seekPosition) {
            Intent commandIntent = new Intent(this, AudioPlaybackService.class);

            switch (commandType) {
                case 0:
                    commandIntent.setAction("com.allevia.quran.ACTION_NEXT");

                    updateTitle();
                    break;
                case 1:
                    commandIntent.setAction("com.allevia.quran.ACTION_PREVIOUS");

                    updateTitle();
                    break;
                case 2:
                    commandIntent.setAction("com.allevia.quran.ACTION_UPDATE_REPEAT");
                    commandIntent.putExtra("repeat", isRepeatEnabled);
                    break;
                case 3:
                    commandIntent.setAction("com.allevia.quran.ACTION_PLAY_PAUSE");

                    updateTitle();
                    break;
                case 4:
                    commandIntent.setAction("com.allevia.quran.ACTION_SEEK");
                    commandIntent.putExtra("seekPosition", seekPosition);
                    updateTitle();

                    break;
                case 5:
                    commandIntent.setAction("com.allevia.quran.ACTION_STATUS_UPDATE");
                    updateTitle();

                    break;

                case 7:
                    commandIntent.setAction("com.allevia.quran.ACTION_STOP_SELF");
                    break;
            }

            // With no running service the command intent is not sent; the service is started from
            // position 0 with the current track and then bound.
            if (!running) {
                Intent startIntent = new Intent(this, AudioPlaybackService.class);
                startIntent.putExtra("saved_media_position", 0);
                startIntent.putExtra("STREAM1", audioIndex);
                startIntent.putExtra("newGroupID", groupID);

                startIntent.putExtra("SelectedItem", selectedItem);
                startIntent.setAction("PLAY_NEW_MEDIA");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later a service started while the app is in the background
                    // must be a foreground start, so the helper is used there.
                    NotificationChannels.startForegroundServiceFrom(this, startIntent);
                } else {
                    startService(startIntent);
                }
                // BIND_AUTO_CREATE makes the bind create the service if needed and keeps it alive
                // while bound.
                bindService(startIntent, serviceConnection, BIND_AUTO_CREATE);
            } else {
                // A plain startService can throw when the app is in the background on Android O
                // and later; the catch retries as a foreground start there.
                try {
                    startService(commandIntent);
                } catch (Exception e) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannels.startForegroundServiceFrom(this, commandIntent);
                            } else {
                                startService(commandIntent);
                            }
                }
            }

            // Re-enables the skip buttons; the catch swallows the failure when these views are
            // null.
            try {

                btnPrev.setEnabled(true);
                btnNext.setEnabled(true);
            } catch (Exception ignored) {

            }

        }


    /**
     * Sets the icon and shows a toast for the current flag; the toast goes through showToast, so
     * it is dropped if another appeared less than two seconds earlier.
     */
    public final void updateRepeatButton() {
        if (isRepeatEnabled) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_on);

            showToast(getString(R.string.repeat_on));
        } else {
            showToast(getString(R.string.repeat_off));
            btnRepeat.setImageResource(R.drawable.ic_repeat_off);
        }
    }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            // The chosen language is applied to the activity and application resources before
            // super.onCreate and setContentView, so the layout and strings load in that language
            // and layout direction.
            String currentLa = ViewBinder.getLanguage(this);
            Locale locale = new Locale(currentLa);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            Context applicationContext = getApplicationContext();
            // The application context is a separate object from the activity, so its resources get
            // the same locale for code that reads strings through it.
            if (this != applicationContext) {
                Resources appResources = applicationContext.getResources();
                Configuration appConfiguration = appResources.getConfiguration();
                appConfiguration.locale = locale;
                StringAndLocaleUtils.applyLocale(appConfiguration, locale, appResources, appConfiguration);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bqonline);
            App.flagU = true;
            sendBroadcast(new Intent("finish_activity_online_action"));

            adHelper = new AdPresenter();
            // Each call reads a trimmed preference string with an App field as fallback; the ten
            // values go to AdPresenter.start only when a network connection is present, otherwise
            // adHelper exists but is not started.
            DelegatingHandler mainUtils = new DelegatingHandler(this);
            String nv1 = mainUtils.getTrimmedPref("nv1", App.sharedText6);
            String nv2 = mainUtils.getTrimmedPref("nv2", App.sharedText7);
            String nv3 = mainUtils.getTrimmedPref("nv3", App.sharedText8);
            String nv4 = mainUtils.getTrimmedPref("nv4", App.sharedText9);
            String nv5 = mainUtils.getTrimmedPref("nv5", App.sharedText10);

            String b1 = mainUtils.getTrimmedPref("b1", App.sharedText1);
            String b2 = mainUtils.getTrimmedPref("b2", App.sharedText2);
            String b3 = mainUtils.getTrimmedPref("b3", App.sharedText3);
            String b4 = mainUtils.getTrimmedPref("b4", App.sharedText4);
            String b5 = mainUtils.getTrimmedPref("b5", App.sharedText5);

            if(App.isNetworkConnected(this)) {
                adHelper.start(this, nv1, nv2, nv3, nv4, nv5, b1, b2, b3, b4, b5);

            }
            Intent intent = getIntent();
            // Missing extras fall back to track 1, group 0 and a null item; savedPosition is used
            // only for the first service start below.
            audioIndex = intent.getIntExtra("STREAM1", 1);
            groupID = intent.getIntExtra("newGroupID", 0);
            selectedItem = intent.getStringExtra("SelectedItem");

            int savedPosition = intent.getIntExtra("saved_media_position", 0);

            // The current track index is stored in the "STREAM1" preference file, which onDestroy
            // clears.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("STREAM1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("audioIndex", audioIndex);
            editor.apply();
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            isRepeatEnabled = sharedPreferences.getBoolean("repeat", false);

            // onlineReceiver listens on the in-process local broadcast bus, so it has to be
            // unregistered through the same LocalBroadcastManager in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(onlineReceiver, new IntentFilter("from_service_to_activity_offline"));

            // From Android O through the compat helper, not exported; below that there is no
            // export flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.registerReceiverCompat(
                        this,
                        offlineReceiver,
                        new IntentFilter("finish_activity_offline_action")
                );
            } else {
                // Before Android O a receiver has no export flag.
                registerReceiver(
                        offlineReceiver,
                        new IntentFilter("finish_activity_offline_action")
                );
            }

        // Views are looked up after setContentView; a lookup returns null if the id is not in the
        // layout, and later calls on that view would then throw.
        volume_speaker = findViewById(R.id.vol_speaker);
        seekBar = findViewById(R.id.seekBar);
        btnPlay = findViewById(R.id.btnplay);
        btnPrev = findViewById(R.id.btnprev);
        btnNext = findViewById(R.id.btnnext);
        btnstop = findViewById(R.id.btnstop);
        btnRepeat = findViewById(R.id.btnrpeat);
        speakerButton = findViewById(R.id.btspeaker);

        currentTime = findViewById(R.id.currentTime);
        duration = findViewById(R.id.duration);
        title = findViewById(R.id.title);
        imgSong = findViewById(R.id.img_songs);
        statusText = findViewById(R.id.ld);


        imgSong.setBackgroundResource(R.drawable.home);

        speaker_layout = findViewById(R.id.speaker_layout);
        linearLayout = findViewById(R.id.linearLayout_t);
        linearLayout.setVisibility(View.VISIBLE);

        // button_t is the slider thumb and linearLayout its track; the volume code measures both
        // widths to place the thumb.
        button_t = findViewById(R.id.button_t);
        timertxt = findViewById(R.id.txt_timer);
        timerLayout = findViewById(R.id.layout_timer);
        timer_img = findViewById(R.id.img_timer);

        timer_img.setBackgroundResource(R.drawable.ic_baseline_timer_off_24);



        // The first start passes savedPosition from the launching intent, unlike the start inside
        // sendCommand, which always sends 0.
        if (!running) {
            Intent startIntent = new Intent(this, AudioPlaybackService.class);
            startIntent.putExtra("saved_media_position", savedPosition);
            startIntent.putExtra("STREAM1", audioIndex);
            startIntent.putExtra("newGroupID", groupID);
            startIntent.putExtra("SelectedItem", selectedItem);
            startIntent.setAction("PLAY_NEW_MEDIA");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.startForegroundServiceFrom(this, startIntent);
            } else {
                startService(startIntent);
            }
            bindService(startIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            // When running is already true, the service is only sent command type 6.
            sendCommand(6, 0);
        }


        btnPrev.setEnabled(true);
        btnNext.setEnabled(true);
        updateTitle();

        // The second argument picks the action inside ControlClickListener; each number is paired
        // with its view here and must move with it.
        btnPlay.setOnClickListener(new ControlClickListener(this, 0));
        btnPrev.setOnClickListener(new ControlClickListener(this, 1));
        imgSong.setOnClickListener(new ControlClickListener(this, 2));

        speakerButton.setOnClickListener(new ControlClickListener(this, 3));
        btnNext.setOnClickListener(new ControlClickListener(this, 4));
        btnstop.setOnClickListener(new ControlClickListener(this, 5));
        btnRepeat.setOnClickListener(new ControlClickListener(this, 6));
        timerLayout.setOnClickListener(new ControlClickListener(this, 7));



        updateTitle();
        seekBar.requestFocus();

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(2,this));



        // TouchListener 0 sits on the speaker icon; TouchListener 1 is attached to the slider
        // track on the first resume.
        volume_speaker.setOnTouchListener(new TouchListener(0, this));

            audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


            if (start != null) {
                start.cancel();

            }

            start = new CountdownActionTimer(this, 3000, 3000, 2);
            start.start();

    }


    @Override
    public final void onStop() {
        App.playerVisible = false;
        super.onStop();

    }

    /**
     * playerVisible is set only in onResume and cleared in onPause, onStop and onDestroy, so it is
     * true just while this screen is in the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();

        App.playerVisible = false;
    }

    @Override
    public final void onDestroy() {
        // The stop command goes out first, while the buttons are still non-null, because
        // sendCommand touches btnPrev and btnNext.
        sendCommand(7, 0);
        App.flagU = false;

        try {
            if (adHelper != null) {
                // Releasing the ad is posted to the main thread, and adHelper is nulled so the
                // release happens once.
                AdPresenter.runOnMainThread(new AdTask(adHelper, 0));
                adHelper = null;
            }
        } catch (Exception ignored) {}

        App.playerVisible = false;


        // Both countdowns are cancelled so their callbacks cannot fire against this destroyed
        // activity.
        if (start != null) {
            start.cancel();
        }
        if (stop != null) {
            stop.cancel();
        }

        // Listeners are cleared and views nulled so nothing keeps this destroyed activity
        // reachable; each receiver is unregistered the way it was registered, local for
        // onlineReceiver and system-wide for offlineReceiver.
        if (isReceiverRegistered) {
            seekBar.clearFocus();
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;

            btnPlay.setOnClickListener(null);
            btnPrev.setOnClickListener(null);
            btnNext.setOnClickListener(null);
            imgSong.setOnClickListener(null);
            btnRepeat.setOnClickListener(null);

            btnPlay = null;
            btnPrev = null;
            btnNext = null;
            btnRepeat = null;
            imgSong = null;
            currentTime = null;
            statusText = null;
            title = null;
            duration = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onlineReceiver);
            unregisterReceiver(offlineReceiver);


            // unbindService throws for a connection that is not bound, so it is called only while
            // running is true.
            if (running) {
                unbindService(serviceConnection);
            }

            running = false;

            // commit writes synchronously, so the cleared index is stored before the activity is
            // gone.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("STREAM1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.commit();

          volume_speaker = null;
          audio = null;
          linearLayout = null;
          button_t = null;
          speaker_layout = null;
          motionEvent = null;
          speakerButton = null;
          sharedPreferences = null;

        }
        super.onDestroy();

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the flag saved under "serviceStatus", so after a recreation later sendCommand
        // calls deliver commands instead of starting a new service.
        running = savedInstanceState.getBoolean("serviceStatus");

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("serviceStatus", running);
    }

    /**
     * The persistable overload stores the same flag in the ordinary bundle, matching the
     * single-argument version.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        outState.putBoolean("serviceStatus", running);
    }

    // First resume
    public boolean skipNextResume = true;

    @Override
    public final void onResume() {
        App.playerVisible = true;

        super.onResume();

        if (firsttimeResume) {
            firsttimeResume = false;
            linearLayout.setOnTouchListener(new TouchListener(1, this));
            updateRepeatButton();
        }

        // The first resume follows onCreate, which has just started the service, so the status
        // request is sent only from the second resume on, e.g. when returning from another screen.
        if (skipNextResume) {
            skipNextResume = false; // Do nothing on first resume
        } else {
            sendCommand(5, 0); // request a status update
        }
    }

    @Override
    public final void onActivityResult(int request_p, int result, Intent data) {
        super.onActivityResult(request_p, result, data);

        // Request codes 2 and 3 come from the two policy methods below; on return access is
        // checked again, and the settings screen opens again if it is still not granted.
        if (request_p == 2) {
            requestPolicyThenToggleMute();
        } else if (request_p == 3) {
            requestPolicyThenAdjust();
        }
    }


    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            updateVolumeUi(audio, linearLayout, button_t);



        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {


            updateVolumeUi(audio, linearLayout, button_t);



        }

        return super.onKeyDown(keyCode, event);
    }



    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent e) {
        // Volume keys redraw the slider here and again in onKeyUp, so the thumb follows the stream
        // volume around the key's change.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            updateVolumeUi(audio, linearLayout, button_t);


        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {


            updateVolumeUi(audio, linearLayout, button_t);


        } else if (keyCode == KeyEvent.KEYCODE_BACK) { // Capture the back button event

            // While the service runs, back asks whether to leave with sound playing, and the
            // dialog listener numbers 2 and 0 choose the yes and no actions. Otherwise
            // MainActivity is brought to the front, reusing an existing instance, and this screen
            // finishes.
            if (running) {


                AlertDialog.Builder builder;

                builder = new AlertDialog.Builder(this);

                String caution = getString(R.string.caution);
                builder.setTitle(caution);
                builder.setMessage(getString(R.string.back_and_leave_sound_playing));

                builder.setPositiveButton(getString(R.string.yes), new DialogClickListener(this, 2));
                builder.setNegativeButton(getString(R.string.txtNo), new DialogClickListener(this, 0));

                builder.create().show();
            } else {
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);

                finish();
            }
        }
        return super.onKeyDown(keyCode, e);
    }
    /**
     * Drops any message shown within 2000 ms of the previous one instead of queuing it: with a
     * last toast at 10000 ms, a call at 11500 is dropped and one at 12000 is shown. The toast
     * itself is posted to the UI thread.
     */
    public final void showToast(final String message) {
        // Get current time
        long currentTime = System.currentTimeMillis();

        // Check if enough time has passed since the last toast
        if (currentTime - lastToastTime >= MIN_TOAST_INTERVAL) {

            lastToastTime = currentTime; // Update the last toast time

                try{runOnUiThread(new TaskRunnable(12,
                        this, message,false));
                } catch (Exception ignored){ }

            }
        }

    public boolean isMuted = false;

    public LinearLayout button_t;


    /**
     * Centres the thumb under the touch, then sets the volume to the thumb's left edge divided by
     * the pixels per volume step, truncated. With a 300 px track, a 60 px thumb and 15 steps,
     * travel is 240 px and a step is 16 px; a touch at 110 puts the thumb at 80 and the volume at
     * 5. A thumb at or left of 0 is pinned to 0 and muted. Any failure, such as a null
     * motionEvent, is swallowed.
     */
    public final void adjustVolumeFromTouch() {
        try {
            if (audio == null) {
                audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }

            float maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float moveRange = linearLayout.getWidth() - button_t.getWidth();

            // Center the thumb on the touch point
            button_t.setX(motionEvent.getX() - button_t.getWidth() / 2);

            if (button_t.getX() >= 0) {
                float volPercent = button_t.getX() / (moveRange / maxVolume);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volPercent, 0);
            }

            // Prevent overslide
            if (button_t.getX() >= moveRange) {
                button_t.setX(moveRange);
            }

            // Handle min/max cases
            if (button_t.getX() <= 0) {
                button_t.setX(0);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                volume_speaker.setImageResource(R.drawable.volume_muted);
                speakerButton.setImageResource(R.drawable.volume_muted);
            } else {
                volume_speaker.setImageResource(R.drawable.volume_on);
                if (!checkspeaker) {
                    speakerButton.setImageResource(R.drawable.volume_on);
                } else {
                    speakerButton.setImageResource(R.drawable.volume_on_green);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adjusts the volume once notification policy access is granted, otherwise asks for it
     */
    public final void requestPolicyThenAdjust() {

            // Changing the stream volume can change Do Not Disturb state, which needs notification
            // policy access; without it the user is sent to the settings screen and
            // onActivityResult retries.
            NotificationManager nManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (nManager.isNotificationPolicyAccessGranted()) {
                adjustVolumeFromTouch();
            } else {
                startActivityForResult(
                        new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS),
                        3 // This REQUEST_CODE checks adjustVolumeFromTouch on return
                );
            }

    }

    /**
     * Toggles mute once notification policy access is granted, otherwise asks for it
     */
    public final void requestPolicyThenToggleMute() {

            NotificationManager nManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (nManager.isNotificationPolicyAccessGranted()) {
                toggleMute();
            } else {
                startActivityForResult(
                        new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS),
                        2 // This REQUEST_CODE checks toggleMute on return
                );
            }

    }

    /**
     * Moves the slider thumb to the current volume and updates the speaker icons
     */
    public final void updateVolumeUi(AudioManager audioManager, LinearLayout moveLayout, LinearLayout thumbLayout) {
        // Places the thumb at travel / maxVolume × currentVolume pixels: with 240 px of travel, 15
        // steps and volume 5 that is 80 px. The mute icons appear only when the thumb lands
        // exactly at 0, which happens at volume 0 or with zero travel.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Calculate the maximum pixel distance the thumb can travel
        float maxTravelDistance = moveLayout.getWidth() - thumbLayout.getWidth();

        // Scale the volume to the travel distance
        thumbLayout.setX((maxTravelDistance / maxVolume) * currentVolume);

        // Looked up again because onDestroy may have set it to null.
        if (volume_speaker == null) {
            volume_speaker = findViewById(R.id.vol_speaker);
        }

        if (thumbLayout.getX() == 0) {
            volume_speaker.setImageResource(R.drawable.volume_muted);
            speakerButton.setImageResource(R.drawable.volume_muted);
        } else {
            volume_speaker.setImageResource(R.drawable.volume_on);
            if (!checkspeaker) {
                speakerButton.setImageResource(R.drawable.volume_on);
            } else {
                speakerButton.setImageResource(R.drawable.volume_on_green);
            }
        }
    }

    /**
     * Toggles mute and updates the UI
     */
    public final void toggleMute() {
        if (audio == null) {
            audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // Toggling is all-or-nothing: a silent stream jumps to the maximum volume, not to an
        // earlier level, and any non-zero level drops to 0.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            // Un-mute
            int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            updateVolumeUi(audio, linearLayout, button_t);
        } else {
            // Mute
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            updateVolumeUi(audio, linearLayout, button_t);
        }
    }


    public final void updateTitle() {
        // Indexes outside 1..115 are reset to 1 and written back to audioIndex, so later service
        // starts also use 1. Both arrays are read at audioIndex − 1 and must share one order; the
        // English name keeps only the text after its first dot, or all of it when there is no dot,
        // since indexOf then gives −1.
        if (audioIndex > 115 || audioIndex < 1) {
            audioIndex = 1;
        }

        String[] resource = getResources().getStringArray(R.array.Suarnames_english);
        String suarname_eng = resource[audioIndex - 1];

        String[] Suarnames = getResources().getStringArray(R.array.Suarnames);
        String suarname2 = Suarnames[audioIndex - 1];

        String suarname2_eng = suarname_eng.substring(suarname_eng.indexOf(".") + 1);

        String suar = suarname2_eng + " " + suarname2;
        title.setText(suar);
    }




}
