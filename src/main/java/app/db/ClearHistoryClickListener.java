package app.db;

import android.view.View;

import androidx.fragment.app.p0_2;
import androidx.fragment.app.r0;

import com.allevia.quran.hadithToday.ActivityHadithHistory;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final ActivityHadithHistory history;

    public ClearHistoryClickListener(ActivityHadithHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        ActivityHadithHistory nh = history;
        r0 fm = nh.J();
        // Calls fm.y once for each entry in fm.d, plus once more when fm.h is set, and then closes
        // the history activity.
        for (int i = 0; i < fm.d.size() + (fm.h != null ? 1 : 0); i++) {
            fm.y(new p0_2(fm, -1, 0), false);
        }
        nh.finish();
    }
}
