/*
 * Closes ActivityHadithHistory on click after queuing a pop for every fragment on its back stack.
 */
package app.db;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.allevia.quran.hadithToday.ActivityHadithHistory;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final ActivityHadithHistory history;

    public ClearHistoryClickListener(ActivityHadithHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        ActivityHadithHistory nh = history;
        FragmentManager fm = nh.getSupportFragmentManager();
        // Pops each back stack entry, and then closes the history activity.
        for (int i = fm.getBackStackEntryCount(); i > 0; i--) {
            // popBackStack only queues the pop, so the count is read once before the loop; three
            // entries give three calls.
            fm.popBackStack();
        }
        nh.finish();
    }
}
