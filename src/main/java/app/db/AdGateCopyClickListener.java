package app.db;

import android.view.View;

import app.callbacks2.DelegatingCallback;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import com.google.android.gms.internal.measurement.f5_2;

public final class AdGateCopyClickListener implements View.OnClickListener {
    public final ActivityHadithToday today;

    public AdGateCopyClickListener(ActivityHadithToday today) {
        this.today = today;
    }

    @Override
    public final void onClick(View view) {
        ActivityHadithToday activity = today;
        // Behaves the same as AdGateClickListener, working on the font-size button and its expand
        // layout.
        if (activity.toggleRotation(activity.toggleFontSizeButton)) {
            f5_2.u(activity.fontSizeExpandLayout, new DelegatingCallback(26, activity));
        } else {
            f5_2.g(activity.fontSizeExpandLayout);
        }
    }
}
