/*
 * Click handler that hides the MainActivity's ads and then opens CompassActivity. The activity is
 * not finished, so it stays on the back stack.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.compass.CompassActivity;
import com.allevia.quran.main.MainActivity;

public final class CompassClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public CompassClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAds();

        Intent intent = new Intent(activity, CompassActivity.class);
        activity.startActivity(intent);
    }

}
