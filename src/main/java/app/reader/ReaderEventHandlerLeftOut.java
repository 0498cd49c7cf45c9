package app.reader;

import android.content.Context;

import app.callbacks.ReaderDispatcher;
import app.callbacks.TaskRunnable;
import app.task.TaskRunner;

import content.ChapterRange;

import events.ResultCallback;

import notification.UiHelper;
import notification.VerseOfTheDayWorker;

/**
 * The dead role of ReaderEventHandler: the kinds other than 0 and 1, which start the
 * verse-of-the-day worker. Nothing in this version constructs them. Left out of the build.
 */
public final class ReaderEventHandlerLeftOut implements ResultCallback {

    public final int kind;
    public final Context context;

    public ReaderEventHandlerLeftOut(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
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
}
