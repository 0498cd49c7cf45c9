package app.database2;

import android.content.Context;
import android.os.Looper;

import app.database.DatabaseHelper;
import app.loader.BackgroundLoader;
import app.loader.LoadTask;
import app.loadstate.LoaderState;

public abstract class DatabaseLoader extends BackgroundLoader {
    public final DatabaseHelper dbHelper;
    public Object result;

    public DatabaseLoader(Context context) {
        super(context);
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    @Override
    public final void deliverResult(Object newData) {
        // Results arriving after a reset are dropped.
        if (this.reset) {
            return;
        }
        // Kept even while stopped, so the next start can deliver it at once.
        this.result = newData;
        if (this.started) {
            LoaderState state = this.listener;
            if (state != null) {
                // Set directly on the main thread, otherwise post it there
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    state.setValue(newData);
                } else {
                    state.postValue(newData);
                }
            }
        }
    }

    @Override
    public final void onReset() {
        // Clearing the result forces a full reload on the next start.
        cancelLoad();
        this.result = null;
    }

    @Override
    public final void onStartLoading() {
        // Hand observers the cached data before any reload finishes.
        if (this.result != null) {
            deliverResult(this.result);
        }
        boolean contentChanged = this.contentChanged;
        this.contentChanged = false;
        // The change stays recorded while the reload is in flight.
        this.processingChange |= contentChanged;
        // Reload only when the content changed or nothing has been loaded yet
        if (!contentChanged) {
            Object obj2 = this.result;
            if (obj2 != null) {
                return;
            }
        }
        // Any running task is cancelled first, so only one load runs at a time.
        cancelLoad();
        this.task = new LoadTask(this);
        executePendingTask();
    }

    @Override
    public final void onStopLoading() {
        // The cached result survives a stop and is redelivered on restart.
        cancelLoad();
    }
}
