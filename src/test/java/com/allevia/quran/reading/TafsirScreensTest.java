/*
 * Before each test, clears the QuranDatabase singleton and unpacks the first entry of quran_db.zip
 * into the app's quran_db database path, so every test reads the same fresh data. Screens are
 * started with the suraForTafseer and pageForTafseer extras and laid out at 480 by 800 with the
 * main looper drained, and spinner changes go through the same layout step. The tests check
 * spinner positions and counts, adapter items, the page search returns to its caller, and the text
 * screen's zoom, colour pick and share.
 */
package com.allevia.quran.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.activity.E3rabActivity;
import com.allevia.quran.reading.activity_color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipInputStream;

import app.download3.QuranDatabase;

/**
 * Q5 to Q9: the screens the mushaf reader opens on the downloaded data (the server stand-in's
 * quran_db.zip, unpacked where the reader's download puts it), with the extras the reader gives.
 */
@RunWith(RobolectricTestRunner.class)
public class TafsirScreensTest {

    @Before
    public void downloadedData() throws Exception {
        // Resetting the static instance makes the next access open the file written below, not a
        // handle left from an earlier test.
        QuranDatabase.instance = null;
        File db = RuntimeEnvironment.getApplication().getDatabasePath("quran_db");
        db.getParentFile().mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream("stubs/appserver/quran_db.zip"));
             FileOutputStream out = new FileOutputStream(db)) {
            // Only the first entry is read, and its bytes are copied whole as the database file.
            zip.getNextEntry();
            zip.transferTo(out);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, int sura, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("suraForTafseer", sura).putExtra("pageForTafseer", page);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        layOut(activity);
        return activity;
    }

    /**
     * Idling before measuring lets data posted during creation be bound. Idling again runs what
     * the layout itself posted.
     */
    private static void layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The spinner's selection callback arrives through the looper, so the layout step is what
     * makes the lists refresh.
     */
    private static void pick(Activity activity, Spinner spinner, int position) {
        spinner.setSelection(position);
        layOut(activity);
    }

    @Test
    public void searchReturnsTheTappedAyasPage() {
        QuranSearchActivity search = Robolectric.buildActivity(QuranSearchActivity.class).setup().get();
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("للآية 3 من سورة الإخلاص", false);
        layOut(search);
        RecyclerView results = search.findViewById(R.id.rec_index);
        // This query matches exactly one aya. Tapping it finishes the search with RESULT_OK and
        // page 604 in EXTRA_TEXT.
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(604, shadowOf(search).getResultIntent().getIntExtra(Intent.EXTRA_TEXT, 0));
    }

    @Test
    public void tafsirOfTheLastSuraKeepsItsSuraWhenTheBookChanges() {
        TafsirActivity tafsir = open(TafsirActivity.class, 114, 604);
        // Spinner positions start at zero, so sura 114 is position 113, and it has six ayas.
        assertEquals(113, tafsir.suraSpinner.getSelectedItemPosition());
        assertEquals(6, tafsir.ayaSpinner.getCount());
        assertEquals("تفسير تجريبي 1 للآية 1 من سورة الناس", tafsir.tafsirAdapter.items.get(0));
        // After switching to the second book, the sura stays at 114, and item 5 is the new book's
        // text for aya 6.
        pick(tafsir, tafsir.tafsirSpinner, 1);
        assertEquals("تفسير تجريبي 2 للآية 6 من سورة الناس", tafsir.tafsirAdapter.items.get(5));
    }

    @Test
    public void maaniFollowsTheChosenSura() {
        M3aniActivity maani = open(M3aniActivity.class, 1, 1);
        assertEquals(7, maani.tafsirAdapter.items.size());
        // Position 112 is sura 113, which has five ayas, and item 4 is the text for its fifth aya.
        pick(maani, maani.suraSpinner, 112);
        assertEquals(5, maani.ayaSpinner.getCount());
        assertEquals("معاني تجريبية للآية 5 من سورة الفلق", maani.tafsirAdapter.items.get(4));
    }

    @Test
    public void e3rabFollowsTheChosenSura() {
        E3rabActivity e3rab = open(E3rabActivity.class, 2, 2);
        assertEquals(1, e3rab.suraSpinner.getSelectedItemPosition());
        assertEquals("إعراب تجريبي للآية 1 من سورة البقرة", e3rab.tafsirAdapter.items.get(0));
        // Position 111 is sura 112, so its four ayas give four items.
        pick(e3rab, e3rab.suraSpinner, 111);
        assertEquals(4, e3rab.tafsirAdapter.items.size());
    }

    @Test
    public void anAyasTextOpensWithItsKeptSizeAndColours() {
        TafsirActivity tafsir = open(TafsirActivity.class, 112, 604);
        ((RecyclerView) tafsir.findViewById(R.id.rec_tafsir)).getChildAt(2).performClick();
        Intent open = shadowOf(tafsir).getNextStartedActivity();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, open).setup().get();
        TextView shown = text.findViewById(R.id.tv_text);
        assertEquals("تفسير تجريبي 1 للآية 3 من سورة الإخلاص", shown.getText().toString());
        text.findViewById(R.id.zoom_in).performClick();
        text.findViewById(R.id.bg_color).performClick();
        Intent pickColour = shadowOf(text).getNextStartedActivityForResult().intent;
        activity_color colours = Robolectric.buildActivity(activity_color.class, pickColour).setup().get();
        ((ViewGroup) colours.findViewById(R.id.color_grid)).getChildAt(6).performClick();
        assertTrue(colours.isFinishing());
        // The two activities are built separately, so the colour result is handed to the text
        // screen by hand.
        shadowOf(text).receiveResult(pickColour, Activity.RESULT_OK, shadowOf(colours).getResultIntent());

        text.findViewById(R.id.share).performClick();
        Intent share = shadowOf(text).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));

        // A new instance built from the same intent must show the size and colour kept from the
        // first one.
        TextActivity again = Robolectric.buildActivity(TextActivity.class, open).setup().get();
        TextView kept = again.findViewById(R.id.tv_text);
        // One zoom-in must leave the text at 20 sp, converted to pixels through scaledDensity.
        assertEquals(20f * kept.getResources().getDisplayMetrics().scaledDensity, kept.getTextSize(), 0.01f);
        assertEquals(0xFFFFF8E1, ((android.graphics.drawable.ColorDrawable) again.findViewById(R.id.background).getBackground()).getColor());
    }
}
