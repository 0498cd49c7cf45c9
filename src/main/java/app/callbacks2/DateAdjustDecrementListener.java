/*
 * Lowers the stored date adjustment by one on each click, down to a floor of -1. It updates the
 * shown value, saves it under the adjustment preference key and shows a restart notice; at the
 * floor it only shows a toast.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Setting;
import parcel.ViewBinder;

public final class DateAdjustDecrementListener implements View.OnClickListener {
    public final Setting setting;

    public DateAdjustDecrementListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int decrement = ViewBinder.readDateAdjustment(setting);
        // Example: 1 becomes 0, 0 becomes -1, and at -1 nothing changes.
        if (decrement > -1) {
            decrement -= 1;
            setting.dateAdjustText.setText(decrement + "");
            ViewBinder.preferencesEditor(setting).putInt("com.allevia.quran.PREF_DATE_ADJUSTMENT", decrement).apply();
            setting.showToast(setting.getString(R.string.storage_permission_please_restart));
        } else {
            int initialValue = Setting.initialValue;
            setting.showToast(setting.getString(R.string.calendar_adjustment));
        }
    }
}
