package com.allevia.quran.listening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import host.HostRunner;

/**
 * L3: the online player streams the sura it is given from the reciter's server address, shows its
 * title, and pauses when the headphones are unplugged.
 */
@RunWith(HostRunner.class)
public class OnlinePlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void streamsTheSuraAndPausesWhenHeadphonesAreUnplugged() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // A position saved by an earlier sura does not hold back a sura started afresh.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("saved_media_position_online", 30_000).commit();
        Intent intent = new Intent(app, b_q_online.class).putExtra("RecitesServer", "s_gmd")
                .putExtra("Suralist", "001,112").putExtra("RecitesAYA", 1)
                .putExtra("SDPath", app.getExternalFilesDir(null) + "/quran_online/")
                .putExtra("Web_link", "http://127.0.0.1:1/s_gmd/").putExtra("is_online", true);
        b_q_online screen = Robolectric.buildActivity(b_q_online.class, intent).setup().get();
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<c_q_online> service = Robolectric.buildService(c_q_online.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.get().playing);
        assertEquals(0, service.get().mediaPlayer.getCurrentPosition());
        assertEquals("http://127.0.0.1:1/s_gmd//112.mp3", service.get().songList.get(1).get("songPath"));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(service.get().songTitle, screen.titleText.getText().toString());
        assertEquals(app.getString(R.string.playing), screen.statusText.getText().toString());

        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.get().playing);
        assertEquals(app.getString(R.string.paused), screen.statusText.getText().toString());
    }
}
