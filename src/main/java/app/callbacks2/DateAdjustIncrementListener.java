/*
 * Raises the stored date adjustment by one on each click, up to a ceiling of 1. It shows, saves
 * and announces the new value; at the ceiling only a toast appears.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Setting;
import parcel.ViewBinder;

public final class DateAdjustIncrementListener implements View.OnClickListener {
    public final Setting setting;

    public DateAdjustIncrementListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int increment = ViewBinder.readDateAdjustment(setting);
        // Example: -1 becomes 0, 0 becomes 1, and 1 stays as it is.
        if (increment < 1) {
            increment += 1;
            setting.dateAdjustText.setText(increment + "");
            ViewBinder.preferencesEditor(setting).putInt("com.allevia.quran.PREF_DATE_ADJUSTMENT", increment).apply();
            setting.showToast(setting.getString(R.string.storage_permission_please_restart));
        } else {
            int initialValue = Setting.initialValue;
            setting.showToast(setting.getString(R.string.calendar_adjustment));
        }
    }
}
