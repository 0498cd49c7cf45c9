/*
 * Exercises AudioPlayerActivity with AudioPlaybackService under HostRunner. The activity, built
 * with a STREAM1 sura number, starts the service; each test hands that recorded start intent to a
 * ServiceController and calls startCommand itself, raising the start id each time. The audio pack
 * is the OBB zip made by writeAudioPack, which holds suras 1 to 3. After each command the main
 * looper is idled so that the service's work and the activity's updates are done before the
 * asserts.
 */
package com.solravia.data.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import host.HostRunner;

/** The player plays the chosen sura from the audio pack, shows it, and pauses on the play button. */
@RunWith(HostRunner.class)
public class OfflinePlayerTest {
    /**
     * Robolectric's application for the running test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsTheSuraFromTheAudioPackAndPauses() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        writeAudioPack(new File(app.getObbDir(), "main.6." + app.getPackageName() + ".obb"));
        // Every data source gets 60,000 ms of duration and no preparation delay, so the shadow
        // player can prepare and play whatever the service sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));

        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class,
                new Intent(app, AudioPlayerActivity.class).putExtra("STREAM1", 2)).setup().get();
        // The activity's start of the service is only recorded; building the service from that
        // intent and calling startCommand with start id 1 delivers it.
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.get().isPlaying());
        // STREAM1 of 2 becomes currentIndex 2 and the title of sura 2.
        assertEquals(2, service.get().currentIndex);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals("Al-Baqarah البقرة", player.title.getText().toString());
        assertEquals(app.getString(R.string.playing), player.statusText.getText().toString());

        // Clearing the recorded starts leaves only the one the play button sends, which the next
        // step delivers with start id 2.
        shadowOf(app).clearStartedServices();
        player.btnPlay.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.get().isPlaying());
        assertEquals(app.getString(R.string.paused), player.statusText.getText().toString());
    }

    /** A sura missing from the pack shows the read failure; a pack gone restarts the app at its start. */
    @Test
    public void aDamagedOrMissingPackIsReported() throws Exception {
        // LocalBroadcastManager keeps the first test's application in a static: start afresh.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        File pack = new File(app.getObbDir(), "main.6." + app.getPackageName() + ".obb");
        writeAudioPack(pack);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class,
                new Intent(app, AudioPlayerActivity.class).putExtra("STREAM1", 3)).setup().get();
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.get().isPlaying());

        // In this right-to-left player the button drawn as "previous" moves on to the next sura.
        shadowOf(app).clearStartedServices();
        player.btnPrev.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, service.get().currentIndex);
        // Moving from 3 reaches sura 4, which has no entry in the pack, so the title shows the
        // read-failure text instead of a sura name.
        assertEquals(app.getString(R.string.text_reading_failed), player.title.getText().toString());

        // With the pack file deleted, the next command makes the app start its launch activity
        // again.
        assertTrue(pack.delete());
        player.btnPrev.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
    }

    /** After a pause minutes into a sura, another chosen sura starts at its beginning. */
    @Test
    public void aNewlyChosenSuraStartsAtItsBeginning() throws Exception {
        // Clears the static instance again, for the same reason as in the previous test.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        writeAudioPack(new File(app.getObbDir(), "main.6." + app.getPackageName() + ".obb"));
        // A 600,000 ms duration keeps three minutes of playback inside the sura.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Robolectric.buildActivity(AudioPlayerActivity.class,
                new Intent(app, AudioPlayerActivity.class).putExtra("STREAM1", 2)).setup();
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Advancing the looper three minutes moves the shadow player's position, so the pause
        // leaves a non-zero position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        service.get().pauseMedia();

        // A PLAY_NEW_MEDIA intent with STREAM1 3 goes straight to the service, as a newly chosen
        // sura does.
        service.withIntent(new Intent("PLAY_NEW_MEDIA").putExtra("STREAM1", 3)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.get().isPlaying());
        assertEquals(3, service.get().currentIndex);
        // The position is 0, not about 180,000 ms, so the paused position does not carry over to
        // the new sura.
        assertEquals(0, service.get().mediaPlayer.getCurrentPosition());
    }

    /** A stored zip of 001.mp3 .. 003.mp3 padded to the size the app checks (91,668,074 bytes). */
    public static void writeAudioPack(File file) throws IOException {
        // Creates the OBB directory in case it does not exist yet.
        file.getParentFile().mkdirs();
        long padding = 0;
        // Two passes reach the exact size. The first pass writes no padding and measures the zip's
        // own overhead, and the second adds exactly the difference. A stored entry grows the file
        // by its size alone, because its headers do not depend on that size. For example, if the
        // first pass gives 6,500 bytes, padding becomes 91,661,574 and the second file is
        // 91,668,074.
        for (int pass = 0; pass < 2; pass++) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                for (int sura = 1; sura <= 3; sura++) {
                    // Each sura entry is 2,048 zero bytes, named 001.mp3 to 003.mp3 by the %03d
                    // format.
                    stored(zip, String.format("%03d.mp3", sura), new byte[2048], 2048);
                }
                // One 1 MiB zero buffer serves as the source for the padding, which is written in
                // chunks of up to that size.
                stored(zip, "padding", new byte[1 << 20], padding);
            }
            padding += 91_668_074L - file.length();
        }
    }

    /**
     * Writes a STORED entry of size zero bytes, feeding them in chunks from the zeros buffer.
     * ZipOutputStream needs the size and CRC of a stored entry before putNextEntry, so the CRC is
     * computed first over the same chunks that are written afterwards.
     */
    public static void stored(ZipOutputStream zip, String name, byte[] zeros, long size) throws IOException {
        CRC32 crc = new CRC32();
        // Math.min trims the last chunk; a size of 2,048 with a 1 MiB buffer is one update of
        // 2,048 bytes, and a size of 0 skips the loop, leaving the CRC of no data.
        for (long left = size; left > 0; left -= zeros.length) crc.update(zeros, 0, (int) Math.min(left, zeros.length));
        ZipEntry entry = new ZipEntry(name);
        // STORED writes the bytes uncompressed, so the data added to the file equals the entry's
        // size.
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(size);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        for (long left = size; left > 0; left -= zeros.length) zip.write(zeros, 0, (int) Math.min(left, zeros.length));
        zip.closeEntry();
    }
}
