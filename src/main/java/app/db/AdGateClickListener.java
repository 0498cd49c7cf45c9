/*
 * Toggles the font-size panel of an ActivityHadithToday on click. The activity's toggleRotation,
 * applied to the toggle button, decides which way the panel goes.
 */
package app.db;

import android.view.View;

import app.callbacks2.DelegatingCallback;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.util.PanelAndAlarmUtils;

public final class AdGateClickListener implements View.OnClickListener {
    public final ActivityHadithToday today;

    public AdGateClickListener(ActivityHadithToday activity) {
        this.today = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityHadithToday activity = today;
        // Acts only on the font-size controls: PanelAndAlarmUtils.expand with a callback when toggleRotation returns
        // true, otherwise PanelAndAlarmUtils.collapse.
        if (activity.toggleRotation(activity.toggleFontSizeButton)) {
            // Each expanding click builds a new DelegatingCallback bound to the same activity and
            // passes it to expand.
            PanelAndAlarmUtils.expand(activity.fontSizeExpandLayout, new DelegatingCallback(26, activity));
        } else {
            PanelAndAlarmUtils.collapse(activity.fontSizeExpandLayout);
        }
    }
}
