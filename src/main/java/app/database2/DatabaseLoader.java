package app.database2;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import app.database.DatabaseHelper;

public abstract class DatabaseLoader extends AsyncTaskLoader<Object> {
    public final DatabaseHelper dbHelper;
    public Object result;

    public DatabaseLoader(Context context) {
        super(context);
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    @Override
    public final void deliverResult(Object newData) {
        // Results arriving after a reset are dropped.
        if (isReset()) {
            return;
        }
        // Kept even while stopped, so the next start can deliver it at once.
        this.result = newData;
        if (isStarted()) {
            super.deliverResult(newData);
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
        // The change stays recorded while the reload is in flight. Reload only when the content
        // changed or nothing has been loaded yet.
        if (takeContentChanged() || this.result == null) {
            // forceLoad cancels any running task first, so only one load runs at a time.
            forceLoad();
        }
    }

    @Override
    public final void onStopLoading() {
        // The cached result survives a stop and is redelivered on restart.
        cancelLoad();
    }
}
