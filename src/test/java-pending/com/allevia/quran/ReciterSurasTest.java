package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.HostRunner;

/** L2: a reciter's suras from slist.txt; one is downloaded from the server, and a tap streams another. */
@RunWith(HostRunner.class)
public class ReciterSurasTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheSurasDownloadsOneAndStreamsAnother() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        String webLink = "";
        for (String line : Files.readAllLines(new File("src/main/assets/qlist/qlist.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("s_gmd,")) webLink = line.split(",")[3];
        }
        Intent intent = new Intent(app, QuranSuraActivity.class).putExtra("RecitesServer", "s_gmd")
                .putExtra("RecitesName", "سعد الغامدي").putExtra("Web_link", webLink).putExtra("is_online", true);
        QuranSuraActivity screen = Robolectric.buildActivity(QuranSuraActivity.class, intent).setup().get();
        assertEquals(6, screen.listView.getAdapter().getCount());

        View row = screen.listView.getAdapter().getView(0, null, screen.listView);
        row.findViewById(R.id.img_songs_online_download).performClick();
        File sura = new File(app.getExternalFilesDir(null), "quran_online/s_gmd/001.mp3");
        for (int i = 0; i < 100 && screen.isRunning; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sura.length() > 1000);
        View downloaded = screen.listView.getAdapter().getView(0, null, screen.listView);
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.img_songs_online_play).getVisibility());

        screen.listView.performItemClick(screen.listView, 1, 0);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(b_q_online.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("RecitesAYA", -1));
    }
}
