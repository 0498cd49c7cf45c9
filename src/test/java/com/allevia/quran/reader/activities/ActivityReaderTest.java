package com.allevia.quran.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.ui.VerseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Q10: the reader with translation, opened the way the Quran index opens it (reader.ParcelWriter). */
@RunWith(RobolectricTestRunner.class)
public class ActivityReaderTest {

    private static ActivityReader open(int chapterNo, int verseNo) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        reader.ParcelWriter.openTranslation(app, chapterNo, verseNo);
        ActivityReader activity = Robolectric.buildActivity(ActivityReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The chapters, their text and the rows load on worker threads and post back.
        for (int i = 0; i < 250 && (activity.adapter == null || activity.verseSelection.pendingVerse[0] > 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return activity;
    }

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
        assertEquals(6, activity.adapter.a());
        VerseView verse = row(activity, 3);
        assertEquals("112:3", ((TextView) verse.views.verseSerial).getText().toString());
        assertTrue(((TextView) verse.views.textArabic).getText().toString().endsWith(" ٣"));
        String translations = ((TextView) verse.views.tvTranslation).getText().toString();
        assertTrue(translations.contains("Sample translation of verse 112:3."));
        assertTrue(translations.contains("Traduction d'exemple du verset 112:3."));
        assertTrue(verse.highlightEnabled);
        assertFalse(row(activity, 4).highlightEnabled);
    }

    @Test
    public void bookmarkButtonTogglesTheVerseBookmark() throws Exception {
        ActivityReader activity = open(1, 2);
        VerseView verse = row(activity, 2);
        verse.views.btnBookmark.performClick();
        assertTrue(activity.localData.isBookmarked(1, 2, 2));
        verse.views.btnBookmark.performClick();
        assertFalse(activity.localData.isBookmarked(1, 2, 2));
    }
}
