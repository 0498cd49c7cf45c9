package com.allevia.quran.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.listening.b_q_online;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.HostRunner;

/**
 * The main menu's online card asks first, then opens this app's reciter with his suras; while
 * the online player is open the card goes back to it, and the player is a single task so Android
 * resumes it rather than starting it again at the first sura.
 */
@RunWith(HostRunner.class)
public class OnlineCardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCardOpensThisAppsReciterAfterTheCaution() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.relative_online).performClick();
        AlertDialog caution = (AlertDialog) ShadowDialog.getLatestDialog();
        caution.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent reciter = started(menu);
        assertEquals(QuranSuraActivity.class.getName(), reciter.getComponent().getClassName());
        assertEquals("s_gmd", reciter.getStringExtra("RecitesServer"));
        QuranSuraActivity suras = Robolectric.buildActivity(QuranSuraActivity.class, reciter).setup().get();
        assertEquals("سعد الغامدي", suras.recitesNameText.getText().toString());
        assertEquals(6, suras.listView.getAdapter().getCount());

        App.flagW = true;
        try {
            menu.findViewById(R.id.relative_online).performClick();
        } finally {
            App.flagW = false;
        }
        Intent player = started(menu);
        assertEquals(b_q_online.class.getName(), player.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(player.getComponent(), 0).launchMode);
    }

    /** The next activity the menu started, past what it hands to the system (the permission request). */
    private static Intent started(MainActivity menu) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(menu).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(menu).getNextStartedActivity();
        return next;
    }
}
