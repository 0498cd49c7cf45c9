package app.reader.dialogs;

import holder.ChapterViewHolder;

import com.allevia.quran.reader.activities.ActivityReader;

import java.util.Set;
import java.util.concurrent.Future;

import app.task.TaskRunner;
import content.ChapterRange;
import content.ContentLoader;
import callback.ResultCallback;

/**
 * Second step after ChapterLoadCallback: receives the ContentLoader result and replaces the
 * presenter's running task with a new ChapterLoadTask. That task gets the captured arguments, the
 * loader, and the chapter range from the earlier step. Because the presenter's TaskRunner is
 * shared, the cancel-then-execute order means the previous load is cancelled before the new one is
 * submitted.
 */
public final class TranslationTaskCallback
        implements
        ResultCallback {

    public final int chapterNo;
    public final ChapterViewHolder viewHolder;
    public final ChapterRange loadResult;
    public final Set translationSlugs;
    public final ActivityReader reader;
    public final ReaderPresenter presenter;
    public final int[] verseRange;
    public final boolean forceReload;

    public TranslationTaskCallback(ReaderPresenter p, ActivityReader reader, ChapterViewHolder holder, ChapterRange loadResult, Set translSlugs, int chapterNo, int[] verseRange, boolean forceReload) {
        super();
        presenter = p;
        this.reader = reader;
        this.viewHolder = holder;
        this.loadResult = loadResult;
        translationSlugs = translSlugs;
        this.chapterNo = chapterNo;
        this.verseRange = verseRange;
        this.forceReload = forceReload;
    }

    @Override
    public void onResult(Object result) {
        ContentLoader loadingCommand = (ContentLoader) result;
        TaskRunner taskRunner = presenter.taskRunner;
        Future currentTask = taskRunner.currentTask;
        // currentTask is null when nothing has been run yet; cancel(true) may interrupt a load
        // that is already executing.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        // The argument order differs from this constructor: forceReload comes before verseRange,
        // and the earlier ChapterRange is passed last.
        taskRunner.execute(new ChapterLoadTask(presenter, viewHolder, loadingCommand, chapterNo, reader, translationSlugs, forceReload, verseRange, loadResult));
    }
}
