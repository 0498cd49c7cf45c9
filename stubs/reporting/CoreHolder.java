package reporting;

import android.content.Context;

/**
 * Part of the crash-reporting stand-in (Crashlytics' core, under the name App uses): the collection
 * switch (selection) and the report controller. No report is ever made or sent.
 */
public final class CoreHolder {
    public final ReaderSelection selection;
    public final ReportController reportController = new ReportController();

    public CoreHolder(Context context) {
        selection = new ReaderSelection(context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE));
    }
}
