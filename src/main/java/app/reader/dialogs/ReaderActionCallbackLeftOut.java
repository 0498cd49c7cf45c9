package app.reader.dialogs;

import android.view.View;

import app.callbacks.TaskRunnable;
import app.readerindex.IndexPageBinder;
import app.readerindex.ReaderIndexFragment;
import app.task.TaskRunner;

import chapters.ChapterRange;
import chapters.ContentLoader;
import listeners.ResultCallback;


/**
 * Single callback whose meaning depends on kind: any kind but 0 and 1 expects a ReaderIndexFragment and a
 * View. A mismatched pairing fails with ClassCastException.
 */
/** The dead roles of ReaderActionCallback: nothing in this version builds the reader index. Left out of the build. */
public final class ReaderActionCallbackLeftOut implements ResultCallback {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ReaderActionCallbackLeftOut(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(Object value) {
        // kind selects what target and argument are: 0 = verse sheet + dialog, 1 = reader + saved state, else index fragment + view
        switch (kind) {
            default: {
                ChapterRange chapter = (ChapterRange) value;
                ReaderIndexFragment fragment = (ReaderIndexFragment) target;
                fragment.pendingItemsRef.set(chapter);
                IndexPageBinder task = new IndexPageBinder(fragment, (View) argument);
                TaskRunner runner = fragment.taskRunner;
                // Reset before the thread starts, so it cannot overwrite a value the new task has
                // already set.
                runner.lastResult = null;
                new Thread(new TaskRunnable(runner, 22, task)).start();
                break;
            }
        }

    }
}
