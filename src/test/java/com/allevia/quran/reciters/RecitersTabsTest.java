/*
 * Drives RecitersTabsActivity under HostRunner, where the reciters' pictures are downloaded: the
 * first opening shows a dialog offering them, and accepting fills storagePath. The reciters
 * fragment's adapter is then filled in the background; one row is bound by hand, its heart is
 * clicked, and the favourites fragment must list that reciter. The test reads the activity's
 * static adapter and viewPager directly, and a second test checks that the static pager is cleared
 * on destroy. await polls the main looper until a condition holds.
 */
package com.allevia.quran.reciters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.favorites.FavoritesFragment;
import app.favorites.RecitersFragment;
import host.HostRunner;

/**
 * The reciters' pictures are fetched once, the reciters tab lists every reciter of qlist.txt,
 * a heart puts the reciter in the favourites tab, and a row opens that reciter's suras.
 */
@RunWith(HostRunner.class)
public class RecitersTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fetchesThePicturesOnceListsTheRecitersAndKeepsAFavourite() throws Exception {
        // Registers an external storage directory under the cache folder for the pictures to be
        // saved in.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        RecitersTabsActivity screen = Robolectric.buildActivity(RecitersTabsActivity.class).setup().get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This one picture is taken as the sign that the download has finished.
        await(() -> new File(screen.storagePath, "zilaie/icon.jpg").isFile());

        RecitersFragment reciters = (RecitersFragment) RecitersTabsActivity.adapter.fragmentList.get(0);
        await(() -> reciters.reciterAdapter != null);
        // 33 rows, one for each reciter in qlist.txt.
        assertEquals(33, reciters.reciterAdapter.getItemCount());

        RecyclerView list = reciters.recyclerView;
        // The holder is created and bound directly instead of taken from the list, whose rows may
        // not be laid out; binding position 1 wires that reciter's heart and row clicks.
        RecyclerView.ViewHolder row = reciters.reciterAdapter.createViewHolder(list, reciters.reciterAdapter.getItemViewType(1));
        reciters.reciterAdapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.fav).performClick();

        FavoritesFragment favourites = (FavoritesFragment) RecitersTabsActivity.adapter.fragmentList.get(1);
        RecyclerView favouriteList = favourites.getView().findViewById(R.id.recyclerView);
        // The favourites list fills in the background, so the test waits until its adapter holds
        // exactly the one reciter.
        await(() -> favouriteList.getAdapter() != null && favouriteList.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, favourites.getView().findViewById(R.id.layout_empty_fav).getVisibility());

        row.itemView.findViewById(R.id.lyt_parent).performClick();
        Intent suras = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuranSuraActivity.class.getName(), suras.getComponent().getClassName());
        // The row at position 1 passes its reciter's server name to the sura screen.
        assertEquals("hthfi", suras.getStringExtra("RecitesServer"));

        // With the pictures in place, the next opening does not offer them again.
        ShadowDialog.reset();
        // ShadowDialog was reset just before, so any dialog seen now comes from this second
        // opening.
        Robolectric.buildActivity(RecitersTabsActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClosedScreenIsNotKeptByTheStaticPager() {
        // Runs the whole lifecycle through destroy before the static field is read.
        Robolectric.buildActivity(RecitersTabsActivity.class).setup().pause().stop().destroy();
        assertNull(RecitersTabsActivity.viewPager);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 polls 20 ms apart (about 4 s), idling the main looper each time; the final
        // assertion fails if the condition never became true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
