package reporting;

import android.content.SharedPreferences;

import tasks.ResultTask;

/**
 * Part of the crash-reporting stand-in (Crashlytics' data-collection switch, under the name App
 * uses): whether collection is on, kept in its preferences. App writes these fields itself.
 */
public final class ReaderSelection {
    static final String KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences prefs;
    public final Object lock = new Object();
    public boolean enabled;
    /** The saved choice, or null when none was made. */
    public Boolean enabledFlag;
    /** Whether taskHolder's task has completed (collection on). */
    public boolean initialized;
    public ResultTask taskHolder = new ResultTask();

    public ReaderSelection(SharedPreferences prefs) {
        this.prefs = prefs;
        enabledFlag = prefs.contains(KEY) ? prefs.getBoolean(KEY, true) : null;
    }

    /** Collection is on unless it was switched off. */
    public boolean checkEnabled() {
        return enabledFlag == null || enabledFlag;
    }
}
