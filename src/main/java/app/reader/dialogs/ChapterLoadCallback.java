/*
 * Receives the loaded ChapterRange and either hides the chapter's progress bar or starts the next
 * loading step. When the captured chapter number is valid, it passes the range to
 * ContentLoader.load along with a TranslationTaskCallback that carries every captured argument, so
 * that callback continues the chain.
 */
package app.reader.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import holder.ChapterViewHolder;

import com.allevia.quran.reader.activities.ActivityReader;

import java.util.Set;

import content.ChapterRange;
import content.ContentLoader;
import callback.ResultCallback;

public final class ChapterLoadCallback
        implements
        ResultCallback {

    public final int chapterNo;
    public final Set translationSlugs;
    public final ChapterViewHolder viewHolder;
    public final ReaderPresenter presenter;
    public final ActivityReader reader;
    public final int[] verseRange;
    public final boolean forceReload;

    public ChapterLoadCallback(ReaderPresenter p, int chapterNo, ChapterViewHolder holder, ActivityReader reader, Set translSlugs, int[] verseRange, boolean forceReload) {
        super();
        presenter = p;
        this.chapterNo = chapterNo;
        this.viewHolder = holder;
        this.reader = reader;
        translationSlugs = translSlugs;
        this.verseRange = verseRange;
        this.forceReload = forceReload;
    }

    @Override
    public void onResult(Object result) {
        // The cast assumes the caller always delivers a ChapterRange; any other result type throws
        // ClassCastException here.
        ChapterRange chapterRange = (ChapterRange) result;
        // Validity is judged on the captured chapterNo, not on the received range; an invalid
        // number only stops the spinner and loads nothing.
        if (!ChapterRange.isValidChapter(chapterNo)) {
            ((ProgressBar) viewHolder.progressBar).setVisibility(View.GONE);
        } else {
            ContentLoader.load(reader, chapterRange, new TranslationTaskCallback(presenter, reader, viewHolder, chapterRange, translationSlugs, chapterNo, verseRange, forceReload));
        }
    }
}
