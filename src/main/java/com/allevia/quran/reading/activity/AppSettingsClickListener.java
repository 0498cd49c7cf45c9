/*
 * Opens the system's application details settings screen for the app that owns the given activity,
 * using that activity to start it.
 */
package com.allevia.quran.reading.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final QuranReadingActivity activity;

    public AppSettingsClickListener(QuranReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI takes the form package:<name>, which tells the settings screen which app to
        // show.
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(i);
    }
}
