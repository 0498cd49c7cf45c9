package com.solravia.data.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import host.HostRunner;

/**
 * Without the audio pack the download screen asks the downloader, whose licence check refuses;
 * the screen ends in "install from market", and a tap opens the store page.
 */
@RunWith(HostRunner.class)
public class AudioPackDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRefusedLicenceEndsInInstallFromMarket() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        ExpansionDownloadService downloader = Robolectric.buildService(ExpansionDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExpansionDownloadService.class), downloader.onBind(null));

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The file check runs on the screen's worker thread, then the download starts on the main thread.
        for (int i = 0; i < 100 && screen.status != 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(15, screen.status);
        assertEquals(app.getString(R.string.install_from_market), screen.statusText.getText().toString());
        screen.statusText.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    /** With the pack in place (name and size), the screen downloads nothing and goes to the sura list. */
    @Test
    public void aPackInPlaceGoesToTheSuraList() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        OfflinePlayerTest.writeAudioPack(new File(app.getObbDir(), "main.6." + app.getPackageName() + ".obb"));
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Activity_offline.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
