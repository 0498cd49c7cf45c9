/*
 * Behaves exactly as AdGateClickListener: toggleRotation on the font-size button decides whether
 * the panel is expanded with a fresh DelegatingCallback or collapsed.
 */
package app.db;

import android.view.View;

import app.callbacks2.DelegatingCallback;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.util.PanelAndAlarmUtils;

public final class AdGateCopyClickListener implements View.OnClickListener {
    public final ActivityHadithToday today;

    public AdGateCopyClickListener(ActivityHadithToday today) {
        this.today = today;
    }

    @Override
    public final void onClick(View view) {
        ActivityHadithToday activity = today;
        // A true result expands the panel; false collapses the same layout.
        if (activity.toggleRotation(activity.toggleFontSizeButton)) {
            PanelAndAlarmUtils.expand(activity.fontSizeExpandLayout, new DelegatingCallback(26, activity));
        } else {
            PanelAndAlarmUtils.collapse(activity.fontSizeExpandLayout);
        }
    }
}
