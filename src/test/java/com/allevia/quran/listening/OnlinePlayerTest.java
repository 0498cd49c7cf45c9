/*
 * Plays suras through the b_q_online screen and the c_q_online service under Robolectric with no
 * network: ShadowMediaPlayer never opens the URLs, and startService gives every source a 60-second
 * length. Each test builds the screen from an intent carrying the server, the sura list, a start
 * index and a base link. The screen asks for the service, and startService takes that request and
 * runs it. Assertions read the service's fields, its media player and the screen's views, and
 * playback state is kept in default preferences under keys ending in _online.
 */
package com.allevia.quran.listening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.ReciterSurasTest;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import host.HostRunner;

/** The online player streams a reciter's suras through its service c_q_online. */
@RunWith(HostRunner.class)
public class OnlinePlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void streamsTheSuraAndPausesWhenHeadphonesAreUnplugged() throws Exception {
        // Registers an external storage folder so getExternalFilesDir(null) gives a path for
        // SDPath.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        // A position saved by an earlier sura does not hold back a sura started afresh.
        prefs.edit().putInt("saved_media_position_online", 30_000).commit();
        // RecitesAYA indexes Suralist from zero, so 1 is sura 112.
        Intent intent = new Intent(app, b_q_online.class).putExtra("RecitesServer", "s_gmd")
                .putExtra("Suralist", "001,112").putExtra("RecitesAYA", 1)
                .putExtra("SDPath", app.getExternalFilesDir(null) + "/quran_online/")
                .putExtra("Web_link", "http://127.0.0.1:1/s_gmd/").putExtra("is_online", true);
        ActivityController<b_q_online> controller = Robolectric.buildActivity(b_q_online.class, intent).setup();
        b_q_online screen = controller.get();
        ServiceController<c_q_online> service = startService();

        assertTrue(service.get().playing);
        assertEquals(0, service.get().mediaPlayer.getCurrentPosition());
        // A song path joins Web_link, "/", the three-digit sura and ".mp3", which gives
        // s_gmd//112.mp3 from a link that already ends in a slash.
        assertEquals("http://127.0.0.1:1/s_gmd//112.mp3", service.get().songList.get(1).get("songPath"));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(service.get().songTitle, screen.titleText.getText().toString());
        assertEquals(app.getString(R.string.playing), screen.statusText.getText().toString());

        // The system sends this broadcast when headphones are unplugged; idling delivers it to the
        // service, which pauses and updates the screen's status.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.get().playing);
        assertEquals(app.getString(R.string.paused), screen.statusText.getText().toString());
        controller.destroy();
    }

    /** The reciter's screen reopens the last sura, and the player goes on at the saved millisecond. */
    @Test
    public void resumesTheLastSuraWhereItStopped() throws Exception {
        // The reciter screen reads these keys and, as asserted below, starts the player at once at
        // the saved index 2.
        prefs.edit().putBoolean("first_time", false).putInt("listViewCount_online", 6)
                .putInt("saved_audio_index_online", 2).putInt("saved_media_position_online", 30_000).commit();
        QuranSuraActivity list = Robolectric.buildActivity(QuranSuraActivity.class, ReciterSurasTest.reciterIntent(app, "s_gmd")).setup().get();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("RecitesAYA", -1));
        ActivityController<b_q_online> controller = Robolectric.buildActivity(b_q_online.class, intent).setup();
        ServiceController<c_q_online> service = startService();
        assertTrue(service.get().playing);
        assertEquals("67. Al-Mulk الملك", service.get().songTitle);
        // Here the player seeks to the saved 30 000 ms, unlike the first test, where a sura
        // started afresh ignored it.
        assertEquals(30_000, service.get().mediaPlayer.getCurrentPosition());

        // The shadow player's position advances with the looper clock: 30 000 + 3 000 = 33 000 ms,
        // which destroying the service saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        service.destroy();
        assertEquals(33_000, prefs.getInt("saved_media_position_online", 0));
        controller.destroy();
    }

    /** A sura or link asked for while another plays takes the player over. */
    @Test
    public void aNewSuraTakesOverThePlayer() throws Exception {
        Intent intent = new Intent(app, b_q_online.class).putExtra("RecitesServer", "s_gmd").putExtra("Suralist", "001,112")
                .putExtra("Web_link", "http://127.0.0.1:1/s_gmd/").putExtra("is_online", true);
        Robolectric.buildActivity(b_q_online.class, intent).setup();
        ServiceController<c_q_online> service = startService();

        // Start id 2 follows the first start; the intent copies the screen's extras, is retargeted
        // at the service, and asks for index 1, sura 112.
        service.withIntent(new Intent(intent).setClass(app, c_q_online.class).setAction("PLAY_NEW_MEDIA").putExtra("RecitesAYA", 1)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.get().playing);
        assertEquals(DataSource.toDataSource("http://127.0.0.1:1/s_gmd//112.mp3"), shadowOf(service.get().mediaPlayer).getDataSource());

        // So does a changed link for the same sura.
        service.withIntent(new Intent(intent).setClass(app, c_q_online.class).setAction("com.allevia.quran.ACTION_WEBLINKCHANGE")
                .putExtra("Web_link", "http://127.0.0.1:1/other/")).startCommand(0, 3);
        // Only the link changed, so the player reloads sura 112 from the new base path.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.get().playing);
        assertEquals(DataSource.toDataSource("http://127.0.0.1:1/other//112.mp3"), shadowOf(service.get().mediaPlayer).getDataSource());
    }

    /** The headset's next key moves one sura on. */
    @Test
    public void theNextMediaKeyMovesOneSuraOn() throws Exception {
        Intent intent = new Intent(app, b_q_online.class).putExtra("RecitesServer", "s_gmd").putExtra("Suralist", "001,112,113")
                .putExtra("Web_link", "http://127.0.0.1:1/s_gmd/").putExtra("is_online", true);
        Robolectric.buildActivity(b_q_online.class, intent).setup();
        ServiceController<c_q_online> service = startService();

        // As the system hands a media key to the session's callback.
        MediaSession session = (MediaSession) service.get().mediaSession.getMediaSession();
        // The framework session keeps its callback inside a wrapper object, so two reflective
        // reads are needed to reach the MediaSession.Callback itself.
        MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mCallback"), "mCallback");
        KeyEvent next = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, next));
        // Twenty rounds of 50 ms, about a second, let work handed to the main looper from another
        // thread arrive before the index is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no RecitesAYA the list starts at index 0, so one next key gives 1, sura 112.
        assertEquals(1, service.get().currentSongIndex);
    }

    /** The sleep timer stops the player and closes its screen at the time picked. */
    @Test
    public void theSleepTimerStopsThePlayer() throws Exception {
        Intent intent = new Intent(app, b_q_online.class).putExtra("RecitesServer", "s_gmd").putExtra("Suralist", "001")
                .putExtra("Web_link", "http://127.0.0.1:1/s_gmd/").putExtra("is_online", true);
        b_q_online screen = Robolectric.buildActivity(b_q_online.class, intent).setup().get();
        startService();
        screen.timerLayout.performClick();
        // The picker is added by a fragment transaction; running pending transactions lets
        // findFragmentByTag find it.
        screen.getSupportFragmentManager().executePendingTransactions();
        TimePickerDialog picker = (TimePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        // Hour and minute two minutes ahead, with seconds 0, put the stop time between one and two
        // minutes away, within the two minutes idled below.
        picker.getOnTimeSetListener().onTimeSet(picker, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0);
        assertEquals(View.VISIBLE, screen.timerText.getVisibility());
        // Clearing the record leaves the stop request as the next started service.
        shadowOf(app).clearStartedServices();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(screen.isFinishing());
        assertEquals("com.allevia.quran.ACTION_STOP_SELF_Online", shadowOf(app).getNextStartedService().getAction());
    }

    private ServiceController<c_q_online> startService() {
        // MediaInfo(60 000, 0) means every source lasts 60 s and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The service is built from the start request the screen sent and is run once with start
        // id 1; idling lets it prepare and begin playing.
        ServiceController<c_q_online> service = Robolectric.buildService(c_q_online.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
