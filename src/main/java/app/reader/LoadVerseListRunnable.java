/*
 * Background job with three modes, fixed by the constructor that built it, which reuses the same
 * five fields for different data. Mode 0 builds the reader's VerseItem rows for a range and posts
 * them to the UI thread through a TaskRunnable. Mode 1 builds labelled spinner items and posts a
 * LoadVersesRunnable. Any other mode, which the constructors only set to 2, runs an event upload
 * through an EventWriter. All fields are final, so running the same instance again rebuilds from
 * the same inputs.
 */
package app.reader;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;

import android.content.Context;
import android.net.ConnectivityManager;

import app.callbacks.TaskRunnable;
import app.page.VerseItem;
import app.runnables.ViewPostRunnable;

import app.events.EventFilter;

import app.items.SpinnerItem;

import app.verseitems.VerseSpinnerItem;

import java.util.ArrayList;
import java.util.List;

import app.upload.DeferredUpload;
import app.upload.EventWriter;

import app.store.EventDatabase;

import app.chapter.ChapterRange;
import app.chapter.ContentLoader;

import app.sync.SynchronizationException;

public final class LoadVerseListRunnable implements Runnable
{
    /**
     * Holds 0, 1 or 2 as set by the constructor; run() switches on it.
     */
    public final int mode;
    /**
     * Holds an ActivityReader in modes 0 and 1 and an EventWriter in mode 2; run() casts it back.
     */
    public final Object context;
    /**
     * Holds the chapter in mode 0, the verse argument in mode 1 and the attempt number in mode 2.
     */
    public final int chapter;
    /**
     * Holds an int[] of two inclusive bounds in modes 0 and 1 and an EventFilter in mode 2.
     */
    public final Object range;
    /**
     * Holds a ChapterRange in modes 0 and 1 and the completion Runnable in mode 2.
     */
    public final Object listener;

    public LoadVerseListRunnable(ActivityReader activity, int chapter, int[] range, ChapterRange provider) {
        this.mode = 0;
        this.context = activity;
        this.chapter = chapter;
        this.range = range;
        this.listener = provider;
    }

    public LoadVerseListRunnable(ActivityReader context, int[] range, ChapterRange textProvider, int verse) {
        this.mode = 1;
        this.context = context;
        this.range = range;
        this.listener = textProvider;
        this.chapter = verse;
    }

    public LoadVerseListRunnable(EventWriter writer, EventFilter filter, int attempt, Runnable completion) {
        this.mode = 2;
        this.context = writer;
        this.range = filter;
        this.chapter = attempt;
        this.listener = completion;
    }

    @Override
    public void run() {
        final var context = this.context;
        final var listener = this.listener;
        final var chapter = this.chapter;
        final var range = this.range;

        switch (mode)
        {
            // Rows are built for every index from range[0] through range[1] inclusive; with range
            // {3, 5} the outer loop runs 3, 4 and 5.
            case 0 -> {
                final var reader = (ActivityReader) context;
                final var listItems = new ArrayList<VerseItem>();

                final var listening = reader.readerPrefs.translationSlugs;
                // A type-7 row goes first when no translation slugs are selected.
                if (listening == null || listening.isEmpty()) {
                    final var item = new VerseItem();
                    item.viewType = 7;
                    listItems.add(item);
                }

                final var range$ = (int[]) range;
                for (var verse = range$[0]; verse <= range$[1]; verse++) {
                    // Each entry is an int[] of inclusive start and end numbers within this part,
                    // and the inner loop below walks that span.
                    final var verseRange = (int[]) ((ChapterRange) listener).getPart(chapter).chapterVerses.get(verse);
                    var wordIndex = verseRange[0];
                    var wordMax = verseRange[1];
                    // In read type 5, an entry of the selected range that starts at number 1 gets
                    // a type-1 header. A type-0 row follows the header unless the entry is 1 or 9.
                    if (reader.readerPrefs.readType == 5 &&
                       (reader.readerPrefs.readRangeNo == chapter && wordIndex == 1)) {
                        final var item = new VerseItem();
                        item.viewType = 1;
                        item.chapterNo = verse;
                        listItems.add(item);
                        if (verse != 1 && verse != 9) {
                            final var item2 = new VerseItem();
                            item2.viewType = 0;
                            listItems.add(item2);
                        }
                    }

                    final var textData = ((ContentLoader) reader.contentLoaderProvider.get()).getChapter(verse);
                    final var listening$ = reader.readerPrefs.translationSlugs;
                    final var markers = reader.translationManager.getTranslationInfos(listening$);
                    // Translations are fetched once for the whole span. Set index i lines up with
                    // wordIndex, so for span {4, 6}, set.get(0) belongs to 4.
                    final var set = reader.translationManager.getTranslations(listening$, textData.chapterNo, wordIndex, wordMax);

                    for (var i = 0; wordIndex <= wordMax; i++, wordIndex++) {
                        final var wordData = textData.getVerse(wordIndex);
                        final var item = new VerseItem();
                        // Translations are assigned to the verse first, and the display text is
                        // then built from them.
                        wordData.translationText = reader.prepareTranslationText(wordData, (wordData.translations = (List) set.get(i)), markers);
                        item.viewType = 2;
                        item.verse = wordData;
                        listItems.add(item);
                    }
                }

                // Only the finished list is handed over, in a single runOnUiThread post with code
                // 8.
                reader.runOnUiThread(new TaskRunnable(reader, 8, listItems));
            }
            case 1 -> {
                final var reader = (ActivityReader) context;
                final var dataItems = new ArrayList<SpinnerItem>();
                String item;
                try {
                    // If the label can't be read, item is left null.
                    item = reader.getString(R.string.strLabelVerseWithChapNo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    item = null;
                }
                final var range$ = (int[]) range;
                // Keeps the first start number of the first entry; it is later passed on as the
                // end argument of LoadVersesRunnable.
                var startVerse = -1;
                for (var verse = range$[0]; verse <= range$[1]; verse++) {
                    final var tempCache = (int[]) ((ChapterRange) listener).getPart(chapter).chapterVerses.get(verse);
                    final var wordIndex = tempCache[0];
                    if (startVerse == -1) {
                        startVerse = wordIndex;
                    }
                    for (var word = wordIndex; word <= tempCache[1]; word++) {
                        final SpinnerItem dataItem = new VerseSpinnerItem(verse, word);
                        // The label format receives the entry and the number within it; entry 2
                        // with number 5 gives format(item, 2, 5).
                        dataItem.label = String.format(item, verse, word);
                        dataItems.add(dataItem);
                    }
                }

                // Posts a mode-1 LoadVersesRunnable with range[0] as its start and the first start
                // number as its end.
                reader.runOnUiThread(new LoadVersesRunnable(reader, dataItems, range$[0], startVerse, 1));
            }
            default -> {
                final var filter = (EventFilter) range;
                final var r = (Runnable) listener;
                final var writer = (EventWriter) context;
                // The writer's guard is cast to EventDatabase, and its runLocked is used for both
                // store steps.
                final var lock = writer.guard;

                try {
                    final var store = writer.eventStore;
                    ((EventDatabase) lock).runLocked(new ViewPostRunnable(17, store));

                    // Connectivity is checked only after the type-17 step on the store has run
                    // under the lock.
                    final var info = ((ConnectivityManager) writer.context
                                     .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    boolean isConnected = info != null && info.isConnected();

                    // When connected, the upload runs here directly and the method returns;
                    // otherwise a DeferredUpload runs under the lock. Either way the finally block
                    // still runs the completion.
                    if (isConnected) {
                        writer.upload(filter, chapter);
                        return;
                    }

                    ((EventDatabase) lock).runLocked(new DeferredUpload(writer, filter, chapter));
                } catch (SynchronizationException e) {
                    // A SynchronizationException from any step above reschedules the same filter
                    // with the attempt count raised by one, so attempt 2 becomes 3.
                    writer.scheduler.schedule(filter, chapter + 1, false);
                } finally {
                    // Runs on every exit from the try block, including the early return and the
                    // rescheduled failure, so the caller gets its completion callback.
                    r.run();
                }
            }
        }
    }
}
