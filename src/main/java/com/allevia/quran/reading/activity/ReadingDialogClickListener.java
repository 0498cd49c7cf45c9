package com.allevia.quran.reading.activity;

import android.content.DialogInterface;

import app.download3.QuranDbDownloader;

import strings.StringDecoder;

/**
 * The mode selects the button action. Modes 5, 6 and any unlisted mode just finish the activity.
 */
public final class ReadingDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final QuranReadingActivity activity;

    public ReadingDialogClickListener(QuranReadingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        QuranReadingActivity quranReadingActivity = activity;
        switch (mode) {
            default:
            case 5:
            case 6: {
                quranReadingActivity.finish();
                break;
            }
            case 0: {
                /* Download the database archive into the "databases" folder. */
                String urlTxt = StringDecoder.decode("http://qurananowo.aHR0cHM6Ly9nYWlWdjlxlbHNvZnQuY29tL011c2xpbV9wcm8vUXVyYW5fUmVhZGluZy8=Ljxso.com:9721").concat("quran_db.zip");
                QuranReadingActivity activity = this.activity;
                String appDataPath = activity.appDataDir;
                // The task is kept on the activity, so the activity holds the running download.
                // The archive goes under appDataDir, in "databases", as "quran_db".
                activity.downloadTask = new QuranDbDownloader(urlTxt, appDataPath, "databases", "quran_db", activity);
                QuranDbDownloader downloadTask = activity.downloadTask;
                String[] paramsTask = new String[]{};
                downloadTask.execute(paramsTask);
                break;
            }
            case 1: {
                /* Download declined: close the dialog and the activity. */
                dialog.dismiss();
                activity.finish();
                break;
            }
            case 2: {
                /* Download declined: close the dialog and the activity. */
                dialog.dismiss();
                activity.finish();
                break;
            }
            case 3: {
                // Clears the first-request flag before asking again, so requestMissingPermissions
                // sees this as a repeat request.
                quranReadingActivity.firstPermissionRequest = false;
                quranReadingActivity.requestMissingPermissions();
                break;
            }
            case 4: {
                quranReadingActivity.finish();
                break;
            }
        }
    }
}
