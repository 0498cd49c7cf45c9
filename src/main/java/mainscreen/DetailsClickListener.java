package mainscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allevia.quran.main.MainActivity;

/**
 * The notification-permission sheet's details button: opens this app's page in the system
 * settings, where notifications can be allowed, and closes the sheet.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DetailsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The data URI must have the form package:<name> so that settings opens this app's own
        // details page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        if (activity.bottomSheetDialog != null) {
            activity.bottomSheetDialog.dismiss();
        }
    }
}
