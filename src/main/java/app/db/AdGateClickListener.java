package app.db;

import android.view.View;

import app.callbacks2.DelegatingCallback;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import com.google.android.gms.internal.measurement.f5_2;

public final class AdGateClickListener implements View.OnClickListener {
    public final ActivityHadithToday today;

    public AdGateClickListener(ActivityHadithToday activity) {
        this.today = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityHadithToday activity = today;
        // Acts only on the font-size controls: f5_2.u with a callback when toggleRotation returns
        // true, otherwise f5_2.g.
        if (activity.toggleRotation(activity.toggleFontSizeButton)) {
            f5_2.u(activity.fontSizeExpandLayout, new DelegatingCallback(26, activity));
        } else {
            f5_2.g(activity.fontSizeExpandLayout);
        }
    }
}
