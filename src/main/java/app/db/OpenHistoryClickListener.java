/*
 * Opens ActivityHadithHistory when clicked, using the held today activity both as the Intent's
 * context and to start it.
 */
package app.db;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.hadithToday.ActivityHadithHistory;
import com.allevia.quran.hadithToday.ActivityHadithToday;

public final class OpenHistoryClickListener implements View.OnClickListener {

    public final ActivityHadithToday today;

    public OpenHistoryClickListener(ActivityHadithToday today) {
        this.today = today;
    }

    @Override
    public void onClick(View view) {
        today.startActivity(new Intent(today, ActivityHadithHistory.class));
    }
}
