/*
 * Hands an asynchronous result to the reader screen, with the behaviour fixed by the kind code
 * given at construction. Both handled kinds store the result as the reader's current content. Kind
 * 0 then re-handles the activity's intent right away, between showing and hiding the progress
 * indicator. Kind 1 instead posts a ReaderUiTask to the root layout, so the follow-up runs on a
 * later pass of the UI thread.
 */
package app.reader;

import android.content.Context;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.reader.dialogs.ReaderUiTask;

import com.allevia.quran.reader.activities.ActivityReader;

import content.ContentLoader;

import logging.LogProvider;

import events.ResultCallback;

import logging.AppLogger;

import logging.LogTree;

/**
 * One callback class whose behavior depends on kind. Kinds 0 and 1 expect a ContentLoader result
 * and an ActivityReader context. (The other kinds, the verse of the day, are in
 * ReaderEventHandlerLeftOut.)
 */
public final class ReaderEventHandler implements ResultCallback {

    public final int kind;
    public final Context context;

    public ReaderEventHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
        // Kind values other than 0 and 1 match no case, so the result is ignored.
        switch (this.kind) {
            case 0:
            {
                // The cast throws ClassCastException unless the callback delivers a ContentLoader.
                ContentLoader quran = (ContentLoader)result;
                // The context passed at construction must be an ActivityReader, or this cast
                // throws.
                ActivityReader activityReader = (ActivityReader)this.context;
                AppLogger.getInstance().log(" readerpossessingactivity  reparseQuran on quran " + quran);
                // The content is set before handleIntent, so handling the intent works on the
                // newly loaded content.
                activityReader.currentQuran.set(quran);
                LogProvider.forTag("a_testing");
                LogTree.log(new Object[0]);
                // Show and hide wrap the synchronous handleIntent call, so the indicator covers
                // exactly that step.
                activityReader.progressController.show();
                activityReader.handleIntent(activityReader.getIntent());
                activityReader.progressController.hide();
                return;
            }
            case 1:
            {
                ContentLoader quran = (ContentLoader)result;
                ActivityReader activityReader = (ActivityReader)this.context;
                // The content is stored before the post below, so the ReaderUiTask runs only after
                // it is in place.
                activityReader.currentQuran.set(quran);
                activityReader.getIntent();
                ((CoordinatorLayout)activityReader.binding.root).post(new ReaderUiTask(activityReader, 1));
                return;
            }
        }
    }

    /**
     * The Bundle is never read, and this constructor always yields kind 1.
     */
    public ReaderEventHandler(ActivityReader activityReader, Bundle bundle) {
        this.kind = 1;
        this.context = activityReader;
    }
}
