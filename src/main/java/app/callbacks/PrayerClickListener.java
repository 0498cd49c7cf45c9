/*
 * Click handler that hides the MainActivity's ads and then opens PrayerActivity. The main activity
 * stays open beneath it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.main.MainActivity;
import com.allevia.quran.prayer.PrayerActivity;

public final class PrayerClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public PrayerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAds();

        Intent intent = new Intent(activity, PrayerActivity.class);
        activity.startActivity(intent);
    }
}
