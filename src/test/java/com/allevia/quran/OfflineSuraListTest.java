/*
 * Drives Activity_offline under HostRunner, once with an audio pack written to the OBB directory
 * and once without one. In the favourite flow each change starts a new screen. launch therefore
 * rebuilds the activity from the intent the previous one started and idles the main looper before
 * anything is read. The first test covers the full list, the player intent from a tap, and a group
 * that is created, filled and trimmed. The second covers search and the fall-back to the download
 * screen.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.allevia.ghamdi.R;
import com.solravia.data.google.AudioPlayerActivity;
import com.solravia.data.google.DownloadActivity;
import com.solravia.data.google.OfflinePlayerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.callbacks2.AddFavoriteDialog;
import host.HostRunner;

/**
 * The offline list shows every sura of the audio pack and a tap plays it; a favourite group is
 * made, filled with suras and has one taken out again.
 */
@RunWith(HostRunner.class)
public class OfflineSuraListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsATappedSuraAndKeepsAFavouriteGroup() throws Exception {
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        OfflinePlayerTest.writeAudioPack(new File(app.getObbDir(), "main.6." + app.getPackageName() + ".obb"));
        Activity_offline list = launch(new Intent(app, Activity_offline.class));
        assertEquals(115, list.listView.getAdapter().getCount());
        // Position 1 arrives at the player as STREAM1 of 2.
        list.listView.performItemClick(null, 1, 0);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("STREAM1", 0));

        list.findViewById(R.id.addFavoriteGroup).performClick();
        // The dialog fragment is only attached after pending transactions run; without this
        // findFragmentByTag would not find it.
        list.getFragmentManager().executePendingTransactions();
        AddFavoriteDialog name = (AddFavoriteDialog) list.getFragmentManager().findFragmentByTag("fragment_edit_name");
        name.groupInput.setText("Morning");
        name.doneButton.performClick();
        Activity_offline group = launch(shadowOf(list).getNextStartedActivity());
        // favoriteSpinner is static, so it is read from the class, not from the new screen.
        assertEquals("Morning", Activity_offline.favoriteSpinner.getSelectedItem().toString());

        group.findViewById(R.id.addSuar).performClick();
        AlertDialog suras = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking positions 0 and 2 before OK puts two suras into the group, hence two rows
        // below.
        suras.getListView().performItemClick(null, 0, 0);
        suras.getListView().performItemClick(null, 2, 0);
        suras.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity_offline filled = launch(shadowOf(group).getNextStartedActivity());
        ListView rows = filled.listView;
        assertEquals(2, rows.getAdapter().getCount());

        // A row view is built directly from the adapter, and tapping its favourite icon takes that
        // sura out of the group.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_songs_fav).performClick();
        Activity_offline left = launch(shadowOf(filled).getNextStartedActivity());
        assertEquals(1, left.listView.getAdapter().getCount());
        // The group stays selected with one sura left, so its remove button still shows.
        assertEquals(View.VISIBLE, left.findViewById(R.id.removeGroup).getVisibility());
    }

    /** A search keeps its own rows' suras; without the audio pack a tap leads to its download. */
    @Test
    public void searchesAndSendsToTheDownloadWithoutThePack() throws Exception {
        // No pack is written here, so a tap cannot play.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        Activity_offline list = launch(new Intent(app, Activity_offline.class));
        list.searchView.setText("kahf");
        assertEquals(1, list.listView.getAdapter().getCount());
        list.listView.performItemClick(null, 0, 0);
        // The tap raises a dialog first; only OK on it starts the download screen.
        ReciterSurasTest.pressOk();
        Intent download = shadowOf(list).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // The kept sura is that of the matched row, not its position 0 in the filtered list.
        assertEquals(17, list.currentSura);
    }

    private static Activity_offline launch(Intent intent) {
        Activity_offline screen = Robolectric.buildActivity(Activity_offline.class, intent).setup().get();
        // Work posted during setup runs before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
