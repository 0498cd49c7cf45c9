/*
 * Click handler that opens ReminderActivity from MainActivity without hiding ads or finishing the
 * main activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reminders.ReminderActivity;

public final class ReminderClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public ReminderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReminderActivity.class);
        activity.startActivity(intent);
    }
}
