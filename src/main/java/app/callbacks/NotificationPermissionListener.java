/*
 * Handles a click by checking whether POST_NOTIFICATIONS is granted; it does not request the
 * permission itself. If the permission is granted it just dismisses the bottom sheet. Otherwise it
 * first shows the rejected-permissions message through the activity's throttled toast, then
 * dismisses the sheet. In both cases the dismissal is skipped when no sheet is stored.
 */
package app.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;

public final class NotificationPermissionListener implements View.OnClickListener {

    public final MainActivity activity;

    public NotificationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            if (activity.bottomSheetDialog != null) activity.bottomSheetDialog.dismiss();
        } else {
            String message = activity.getString(R.string.rejected_permissions);
            int i = MainActivity.DEFAULT_ZERO;
            activity.showToastThrottled(message);
            if (activity.bottomSheetDialog != null) activity.bottomSheetDialog.dismiss();
        }
    }
}
