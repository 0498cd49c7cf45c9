/*
 * Opens the translation reader through reader.ParcelWriter.openTranslation and builds the activity
 * from the intent that call started. It waits for loading on worker threads and lays the list out
 * at 480 by 800 so that rows exist as children. Rows are then found by verse number to check the
 * title, item count, serial, Arabic ending and both translations. The tests also toggle bookmarks
 * from the row and from the options sheet, and follow sharing through to the chooser intent's
 * text.
 */
package com.allevia.quran.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.dialogs.VerseActionsSheet;
import app.reader.ui.VerseView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader with translation, opened the way the Quran index opens it (reader.ParcelWriter). */
@RunWith(RobolectricTestRunner.class)
public class ActivityReaderTest {

    /**
     * The method polls up to 250 times, 20 ms apart (five seconds), until the adapter exists and
     * pendingVerse[0] is no longer positive. Running out of time does not fail here; a later row
     * lookup does.
     */
    private static ActivityReader open(int chapterNo, int verseNo) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        reader.ParcelWriter.openTranslation(app, chapterNo, verseNo);
        ActivityReader activity = Robolectric.buildActivity(ActivityReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The chapters, their text and the rows load on worker threads and post back.
        for (int i = 0; i < 250 && (activity.adapter == null || activity.verseSelection.pendingVerse[0] > 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return layOut(activity);
    }

    /**
     * RecyclerView creates child views only during layout. Without this measure and layout,
     * getChildCount stays 0 and row throws.
     */
    private static ActivityReader layOut(ActivityReader activity) {
        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return activity;
    }

    /** Taps the row's options button and waits for the sheet's actions (inflated off the main thread). */
    private static VerseActionsSheet openSheet(ActivityReader activity, int verseNo) throws InterruptedException {
        row(activity, verseNo).views.btnVerseOptions.performClick();
        VerseActionsSheet sheet = null;
        // The loop waits until the fragment is found by its tag and its sheetBinding is set. After
        // five seconds it returns whatever it has, possibly null.
        for (int i = 0; i < 250 && (sheet == null || sheet.sheetBinding == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            sheet = (VerseActionsSheet) activity.getSupportFragmentManager().findFragmentByTag("VerseActionsSheet");
        }
        return sheet;
    }

    /**
     * Only laid-out children are searched, so the verse must fit on the 480 by 800 screen. The
     * bismillah and footer rows are not VerseView and are skipped.
     */
    private static VerseView row(ActivityReader activity, int verseNo) {
        RecyclerView list = activity.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof VerseView && ((VerseView) child).verse.verseNo == verseNo) {
                return (VerseView) child;
            }
        }
        throw new AssertionError("no row for verse " + verseNo);
    }

    @Test
    public void showsTheChapterWithTranslationsAtTheChosenVerse() throws Exception {
        ActivityReader activity = open(112, 3);
        assertEquals("Al-Ikhlas", activity.getTitle().toString());
        // bismillah, four verses, footer
        assertEquals(6, activity.adapter.getItemCount());
        VerseView verse = row(activity, 3);
        assertEquals("112:3", ((TextView) verse.views.verseSerial).getText().toString());
        // The Arabic text must end with a space and the verse number in Arabic-Indic digits.
        assertTrue(((TextView) verse.views.textArabic).getText().toString().endsWith(" ٣"));
        String translations = ((TextView) verse.views.tvTranslation).getText().toString();
        assertTrue(translations.contains("Sample translation of verse 112:3."));
        assertTrue(translations.contains("Traduction d'exemple du verset 112:3."));
        // Only the verse the reader was opened at is highlighted; its neighbour is not.
        assertTrue(verse.highlightEnabled);
        assertFalse(row(activity, 4).highlightEnabled);
    }

    @Test
    public void bookmarkButtonTogglesTheVerseBookmark() throws Exception {
        ActivityReader activity = open(1, 2);
        VerseView verse = row(activity, 2);
        verse.views.btnBookmark.performClick();
        // The bookmark is checked with the chapter and then the verse given twice, and a second
        // tap must remove it.
        assertTrue(activity.localData.isBookmarked(1, 2, 2));
        verse.views.btnBookmark.performClick();
        assertFalse(activity.localData.isBookmarked(1, 2, 2));
    }

    @Test
    public void optionsButtonOpensTheVerseSheetThatBookmarksAndShares() throws Exception {
        ActivityReader activity = open(112, 3);
        openSheet(activity, 3).getDialog().findViewById(R.id.btnBookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.localData.isBookmarked(112, 3, 3));
        // The list is laid out again so the row is rebound and shows the bookmark-added icon.
        VerseView verse = row(layOut(activity), 3);
        assertEquals(R.drawable.dr_icon_bookmark_added, shadowOf(verse.views.btnBookmark.getDrawable()).getCreatedFromResId());

        VerseActionsSheet sheet = openSheet(activity, 3);
        sheet.getDialog().findViewById(R.id.btnShare).performClick();
        // Confirming the share dialog starts a chooser whose EXTRA_INTENT holds the actual send
        // intent with the text.
        sheet.shareDialog.controller.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must open with the Arabic verse text, contain the translation and the
        // numbered footnote, and close with the chapter name and reference.
        assertTrue(text, text.startsWith("نص تجريبي للآية ١١٢:٣") && text.contains("Sample translation of verse 112:3.")
                && text.contains("1. Sample footnote on verse 112:3.") && text.endsWith("Al-Ikhlas 112:3"));
    }
}
