package app.db;

import android.view.View;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import com.google.android.gms.internal.measurement.f5_2;

import n3.LocalityLookupTask;

public final class ConnectedAdGateClickListener implements View.OnClickListener {
    public final ActivityHadithToday today;

    public ConnectedAdGateClickListener(ActivityHadithToday today) {
        this.today = today;
    }

    @Override
    public final void onClick(View view) {
        ActivityHadithToday activity = today;
        // Acts only on the translate controls: f5_2.u with a LocalityLookupTask when
        // toggleRotation returns true, otherwise f5_2.g.
        if (activity.toggleRotation(activity.toggleTranslateButton)) {
            f5_2.u(activity.translateExpandLayout, new LocalityLookupTask(28, activity));
        } else {
            f5_2.g(activity.translateExpandLayout);
        }
    }
}
