package com.allevia.quran.reader.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.AppDatabaseHelper;
import app.page.VerseItem;
import app.reader.LoadVersesRunnable;
import app.reader.TranslationManager;
import app.reader.dialogs.AuthorsViewController;
import app.reader.dialogs.ReaderActionCallback;
import app.reader.dialogs.ReaderUiTask;
import app.reader.list.ReaderItemAdapter;
import app.reader.listeners.BookmarkListener;
import app.reader.theme.ReaderTheme;
import app.reader.ui.AdContainerView;
import app.text.ChapterText;
import app.verse.BookmarkStore;
import app.verse.ReaderSettingsState;

import base.SessionHolder;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.views.reader.ReaderHeader;

import config.ReaderConfig;

import content.ChapterRange;
import content.ContentLoader;

import events.ResultCallback;

import holders.AuthorsBinding;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import selection.ReaderSelection;

/**
 * Reads a chapter with its translations: the verses as rows (Arabic text with the verse number, the
 * selected translations under it), scrolled to the asked verse, which is highlighted for a moment.
 * Started by reader.ParcelWriter's intents. The steps: the chapters load (ReaderActionCallback kind 1),
 * then their text (ReaderEventHandler kind 1), then ReaderUiTask 1 reads the intent's settings and
 * calls loadFromIntent; LoadVersesRunnable builds the rows on a worker thread, TaskRunnable 8 sets
 * them, and refresh applies the asked verse (ReaderUiTask 3).
 */
public class ActivityReader extends SessionHolder {
    /** Read by TaskRunnable's kind 8 before it sets the rows. */
    public static int INIT_MARKER;

    public Binding binding;
    public final ReaderConfig readerPrefs = new ReaderConfig();
    public TranslationManager translationManager;
    public final AtomicReference<ChapterRange> chapterRef = new AtomicReference<>();
    public final AtomicReference<ContentLoader> currentQuran = new AtomicReference<>();
    /** Callbacks waiting for the chapters; ReaderActionCallback runs them once they are loaded. */
    public final HashSet<ResultCallback> pendingCallbacks = new HashSet<>();
    public ContentLoadingProgressBar progressController;
    public AppDatabaseHelper dbHelper;
    public ReaderSelection verseSelection;
    public final ReaderView readerView = new ReaderView();
    public ReaderTheme readerTheme;
    public int verseHighlightColor;
    public BookmarkStore localData;
    public final AdHolder adHolder = new AdHolder();
    public ReaderItemAdapter adapter;
    /** The footnotes sheet that the verse sheet opens. */
    public AuthorsBinding authorsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        binding = new Binding((CoordinatorLayout) findViewById(R.id.readerRoot),
                (ReaderHeader) findViewById(R.id.readerHeader), (RecyclerView) findViewById(R.id.readerList));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressController = findViewById(R.id.readerProgress);
        translationManager = new TranslationManager(this);
        readerTheme = new ReaderTheme(this);
        verseHighlightColor = ContextCompat.getColor(this, R.color.colorReaderVerseHighlight);
        localData = new BookmarkStore(this);
        authorsBinding = new AuthorsBinding(this, new AuthorsViewController());
        verseSelection = new ReaderSelection(this);
        adHolder.adView = new AdContainerView(this);
        progressController.show();
        ChapterRange.load(this, new ReaderActionCallback(this, 1, savedInstanceState));
    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    /**
     * Lists the intent's chapter (reader.chapter_no) and keeps the verse to show
     * (reader.pending_scroll). A chapter the data file does not hold closes the reader with a message.
     */
    public void loadFromIntent(Intent intent) {
        ChapterRange chapters = chapterRef.get();
        int chapterNo = intent.getIntExtra("reader.chapter_no", 1);
        ChapterRange.ChapterInfo chapter = chapters.getChapterInfo(chapterNo);
        ChapterText text = currentQuran.get().getChapterText(chapterNo);
        if (chapter == null || text == null) {
            Toast.makeText(this, R.string.strMsgChapterNotInData, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        readerPrefs.readType = intent.getIntExtra("reader.read_type", 3);
        readerPrefs.chapter = chapter;
        int[] pending = intent.getIntArrayExtra("reader.pending_scroll");
        if (pending != null) {
            verseSelection.pendingVerse = pending;
        }
        setTitle(chapters.getChapterName(this, chapterNo, false));
        progressController.show();
        new Thread(new LoadVersesRunnable(this, text, 1, chapter.verseCount, 0)).start();
    }

    /** Lists the intent's chapter again (after the text was loaded again). */
    public void handleIntent(Intent intent) {
        loadFromIntent(intent);
    }

    /** Runs the callback with the chapters now, or once they are loaded (ReaderActionCallback kind 1). */
    public void awaitChapter(ResultCallback callback) {
        ChapterRange chapters = chapterRef.get();
        if (chapters != null) {
            callback.onResult(chapters);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    /** Bookmarks the verses in the store that the rows use (the verse sheet's bookmark); the row repaints. */
    public void addBookmark(int chapterNo, int fromVerse, int toVerse, BookmarkListener listener) {
        localData.addBookmark(chapterNo, fromVerse, toVerse, listener);
        adapter.notifyItemChanged(findVersePosition(chapterNo, fromVerse));
    }

    public void removeBookmark(int chapterNo, int fromVerse, int toVerse, BookmarkListener listener) {
        localData.removeBookmark(chapterNo, fromVerse, toVerse, listener);
        adapter.notifyItemChanged(findVersePosition(chapterNo, fromVerse));
    }

    public void setAdapter(ReaderItemAdapter adapter) {
        this.adapter = adapter;
        binding.recyclerView.setAdapter(adapter);
        progressController.hide();
    }

    /**
     * The translations of one verse, one paragraph each; with more than one, each starts with its
     * name in bold. Missing texts are skipped. The verse gets the footnotes of the translations too.
     */
    public CharSequence prepareTranslationText(ReaderSettingsState verse, List translations, List markers) {
        verse.groups = translationManager.getFootnotes(readerPrefs.translationSlugs, verse.chapterNo, verse.verseNo);
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < translations.size(); i++) {
            Object translation = translations.get(i);
            if (translation == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append("\n\n");
            }
            if (markers.size() > 1) {
                int start = text.length();
                text.append(String.valueOf(markers.get(i)));
                text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append('\n');
            }
            text.append(String.valueOf(translation));
        }
        return text;
    }

    /** The list position of the verse's row, or -1. */
    public int findVersePosition(int chapterNo, int verseNo) {
        for (int i = 0; adapter != null && i < adapter.items.size(); i++) {
            VerseItem item = adapter.getItem(i);
            if (item.viewType == 2 && item.verse.chapterNo == chapterNo && item.verse.verseNo == verseNo) {
                return i;
            }
        }
        return -1;
    }

    /** Marks the verse's row to be highlighted when it is next bound. */
    public void highlightVerse(int chapterNo, int verseNo) {
        int position = findVersePosition(chapterNo, verseNo);
        if (position >= 0) {
            adapter.getItem(position).highlight = true;
        }
    }

    /** The views of layout activity_reader. */
    public static final class Binding {
        public final CoordinatorLayout root;
        public final ReaderHeader header;
        public final RecyclerView recyclerView;

        public Binding(CoordinatorLayout root, ReaderHeader header, RecyclerView recyclerView) {
            this.root = root;
            this.header = header;
            this.recyclerView = recyclerView;
        }
    }

    /** The reader's banner slot (the footer row of the verse list). */
    public static final class AdHolder {
        public AdContainerView adView;
    }

    /** The verse list. */
    public final class ReaderView {
        /** Rebinds the rows, then selects the verse that waits to be shown, if any. */
        public void refresh() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (verseSelection.pendingVerse[0] > 0) {
                binding.root.post(new ReaderUiTask(ActivityReader.this, 3));
            }
        }
    }
}
