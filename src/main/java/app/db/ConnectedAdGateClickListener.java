/*
 * Toggles the translate panel of an ActivityHadithToday on click. toggleRotation on the translate
 * button decides between expanding and collapsing translateExpandLayout.
 */
package app.db;

import android.view.View;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.util.PanelAndAlarmUtils;

import n3.LocalityLookupTask;

public final class ConnectedAdGateClickListener implements View.OnClickListener {
    public final ActivityHadithToday today;

    public ConnectedAdGateClickListener(ActivityHadithToday today) {
        this.today = today;
    }

    @Override
    public final void onClick(View view) {
        ActivityHadithToday activity = today;
        // Acts only on the translate controls: PanelAndAlarmUtils.expand with a LocalityLookupTask when
        // toggleRotation returns true, otherwise PanelAndAlarmUtils.collapse.
        if (activity.toggleRotation(activity.toggleTranslateButton)) {
            // Each expanding click creates a new LocalityLookupTask bound to the activity and
            // hands it to expand along with the layout.
            PanelAndAlarmUtils.expand(activity.translateExpandLayout, new LocalityLookupTask(28, activity));
        } else {
            PanelAndAlarmUtils.collapse(activity.translateExpandLayout);
        }
    }
}
