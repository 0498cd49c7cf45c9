/*
 * Handles a PrayerActivity dialog button by type. Type 0 closes the activity, and type 1 opens the
 * system request to ignore battery optimizations for the app's package. Any other type opens the
 * location source settings with request code 1001.
 */
package app.prayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.allevia.quran.prayer.PrayerActivity;

public final class PrayerActivityClickListener implements DialogInterface.OnClickListener
{
    public final int type;
    public final PrayerActivity activity;

    public PrayerActivityClickListener(PrayerActivity  activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        final int i = type;
        if (i == 0)
        {
            activity.finish();
            return;
        }
        Intent intent;
        if (i == 1)
        {
            dialog.cancel();
            // The activity's settingsIntent is reused, and its action and data are overwritten on
            // each click.
            activity.settingsIntent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            activity.settingsIntent.setData(Uri.parse("package:" + activity.packageName));
            activity.startActivity(activity.settingsIntent);
            return;
        }
        dialog.dismiss();
        intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.activity.startActivityForResult(intent, 1001);
    }
}
