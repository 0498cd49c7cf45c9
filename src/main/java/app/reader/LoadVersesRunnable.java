/*
 * Builds the reader's verse rows for one chapter span in mode 0 and posts them to the UI thread as
 * a TaskRunnable with code 8. This is the same hand-off LoadVerseListRunnable uses. Rows come in a
 * fixed order: an optional verse-of-the-day marker, an optional no-translation notice and an
 * optional chapter header. One translated verse row then follows for each verse from startVerse to
 * endVerse.
 */
package app.reader;

import app.callbacks.TaskRunnable;

import android.content.SharedPreferences;

import com.allevia.quran.reader.activities.ActivityReader;

import app.page.VerseItem;
import notification.UiHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import content.ChapterRange;
import app.text.ChapterText;

/**
 * Mode 0 builds list items and posts them with runOnUiThread. (Mode 1, the verse spinner, is in
 * LoadVersesRunnableLeftOut.)
 */
public final class LoadVersesRunnable implements Runnable
{
    public final int mode;
    public final ActivityReader reader;
    /**
     * Cast to ChapterText in mode 0.
     */
    public final Object data;
    /**
     * startVerse and endVerse are inclusive verse bounds in mode 0.
     */
    public final int startVerse;
    public final int endVerse;

    public LoadVersesRunnable(ActivityReader reader, Serializable data, int startVerse, int endVerse, int mode) {
        this.mode = mode;
        this.reader = reader;
        this.data = data;
        this.startVerse = startVerse;
        this.endVerse = endVerse;
    }

    @Override
    public void run() {
        var startVerse = this.startVerse;
        var endVerse = this.endVerse;
        var data = this.data;
        var reader = this.reader;

        switch (mode)
        {
            case 0 -> {
                final var listening = reader.readerPrefs.translationSlugs;
                final var markers = reader.translationManager.getTranslationInfos(listening);
                final ArrayList<VerseItem> dataItems = new ArrayList<>();
                final var chapter = ((ChapterText) data).chapterNo;

                // Only the first verse of the span, startVerse, is compared with the verse of the
                // day.
                if (reader.readerPrefs.isVotdShown()) {
                    final var wordData = ((ChapterText) data).getVerse(startVerse);
                    final var chapterNo = wordData.chapterNo;
                    final var verseNo = wordData.verseNo;
                    // Load the verse of the day from the preferences when not known yet
                    if (UiHelper.unsetPageIndex <= 0 || UiHelper.unsetValue <= 0) {
                        // Missing prefs give -2, which is also <= 0, so the prefs are read again
                        // on every run until real values are stored.
                        final var votd = new int[2];
                        final SharedPreferences prefs = reader.getSharedPreferences("sp_votd", 0);
                        votd[0] = prefs.getInt("votd_chapter_no", -2);
                        votd[1] = prefs.getInt("votd_verse_no", -2);
                        // The values are cached in static UiHelper fields, which every reader
                        // instance shares.
                        UiHelper.unsetPageIndex = votd[0];
                        UiHelper.unsetValue = votd[1];
                    }
                    if (chapterNo == UiHelper.unsetPageIndex &&
                        verseNo == UiHelper.unsetValue) {
                        final var item = new VerseItem();
                        item.viewType = 6;
                        // Inserted at index 0; the list is still empty at this point, so the
                        // marker ends up first.
                        dataItems.add(0, item);
                    }
                }

                if (listening == null || listening.isEmpty()) {
                    final var item = new VerseItem();
                    item.viewType = 7;
                    dataItems.add(item);
                }

                // The header is added only for chapters other than 1 and 9, and only when the span
                // covers the whole chapter. For a chapter of 286 verses, start 1 and end 286
                // qualify, while start 1 and end 100 don't.
                if (chapter != 1 && chapter != 9) {
                    final var rtl = (ChapterRange) reader.chapterRef.get();
                    if (startVerse == 1 && endVerse == rtl.getChapterInfo(chapter).verseCount) {
                        final var item = new VerseItem();
                        item.viewType = 0;
                        dataItems.add(item);
                    }
                }

                // Set index i matches verse startVerse + i.
                final var set = reader.translationManager.getTranslations(listening, chapter, startVerse, endVerse);

                for (int i = 0, verse = startVerse; verse <= endVerse; i++, verse++) {
                    final var item = new VerseItem();
                    final var wordData = ((ChapterText) data).getVerse(verse);
                    wordData.translationText = reader.prepareTranslationText(wordData, (wordData.translations = (List) set.get(i)), markers);
                    item.viewType = 2;
                    item.verse = wordData;
                    dataItems.add(item);
                }

                reader.runOnUiThread(new TaskRunnable(reader, 8, dataItems));
            }
        }
    }
}
