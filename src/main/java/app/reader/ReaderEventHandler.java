package app.reader;

import android.content.Context;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.ReaderDispatcher;
import app.callbacks.TaskRunnable;
import app.reader.dialogs.ReaderUiTask;
import app.task.TaskRunner;

import com.allevia.quran.reader.activities.ActivityReader;

import content.ChapterRange;
import content.ContentLoader;

import logging.LogProvider;

import events.ResultCallback;

import logging.AppLogger;

import notification.UiHelper;
import notification.VerseOfTheDayWorker;

import logging.LogTree;

/**
 * One callback class whose behavior depends on kind. Kinds 0 and 1 expect a ContentLoader result
 * and an ActivityReader context; any other kind expects a ChapterRange result.
 */
public final class ReaderEventHandler implements ResultCallback {

    public final int kind;
    public final Context context;

    public ReaderEventHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
            {
                ContentLoader quran = (ContentLoader)result;
                ActivityReader activityReader = (ActivityReader)this.context;
                AppLogger.getInstance().log(" readerpossessingactivity  reparseQuran on quran " + quran);
                // The loaded content is stored before handleIntent runs. The progress indicator is
                // shown only around that call.
                activityReader.currentQuran.set(quran);
                LogProvider.forTag("a_testing");
                LogTree.log(new Object[0]);
                activityReader.progressController.show();
                activityReader.handleIntent(activityReader.getIntent());
                activityReader.progressController.hide();
                return;
            }
            case 1:
            {
                ContentLoader quran = (ContentLoader)result;
                ActivityReader activityReader = (ActivityReader)this.context;
                activityReader.currentQuran.set(quran);
                activityReader.getIntent();
                ((CoordinatorLayout)activityReader.binding.root).post(new ReaderUiTask(activityReader, 1));
                return;
            }
        }
        // Every kind other than 0 or 1 falls through to here.
        Context context = this.context;
        ChapterRange chapter = (ChapterRange)result;
        ReaderDispatcher readerDispatcher = new ReaderDispatcher(chapter, 20, context);
        // The runner is built and its thread started while holding the UiHelper class lock, so
        // this cannot interleave with other code that locks on UiHelper.
        synchronized (UiHelper.class) {
            TaskRunner taskRunner = new TaskRunner(null);
            VerseOfTheDayWorker verseOfTheDayWorker = new VerseOfTheDayWorker(context, chapter, readerDispatcher);
            taskRunner.pendingTask = null;
            new Thread(new TaskRunnable(taskRunner, 22, verseOfTheDayWorker)).start();
        }
    }

    /**
     * This constructor always produces kind 1; the bundle is not read.
     */
    public ReaderEventHandler(ActivityReader activityReader, Bundle bundle) {
        this.kind = 1;
        this.context = activityReader;
    }
}
