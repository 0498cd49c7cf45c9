package app.reader.dialogs;

import android.os.Bundle;
import com.allevia.quran.reader.activities.ActivityReader;

import app.reader.ReaderEventHandler;

import content.ChapterRange;
import content.ContentLoader;
import events.ResultCallback;

import java.util.HashSet;

/**
 * Single callback whose meaning depends on kind. kind 1 expects an ActivityReader and a Bundle. (Kind
 * 0, the verse sheet, and the other kinds, the reader index, are in ReaderActionCallbackLeftOut.)
 */
public final class ReaderActionCallback implements ResultCallback {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ReaderActionCallback(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(Object value) {
        // kind selects what target and argument are: 0 = verse sheet + dialog, 1 = reader + saved state, else index fragment + view
        switch (kind) {
            case 1: {
                ChapterRange chapterToLoad = (ChapterRange) value;
                ActivityReader activity = (ActivityReader) target;
                // The chapter is stored before the pending callbacks run, so a callback reading
                // chapterRef sees the new value.
                activity.chapterRef.set(chapterToLoad);
                HashSet pending = activity.pendingCallbacks;

                for (ResultCallback cb : (HashSet<ResultCallback>) pending) {
                    cb.onResult(chapterToLoad);
                }

                // Cleared after the loop, because removing entries while iterating a HashSet
                // throws ConcurrentModificationException.
                pending.clear();
                ContentLoader.load(activity, chapterToLoad, new ReaderEventHandler(activity, (Bundle) argument));
                break;
            }
        }

    }
}
