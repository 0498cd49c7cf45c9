/*
 * Click listener that asks the given MainActivity to run its rateApp method on every click,
 * ignoring which view was clicked.
 */
package app.callbacks;

import android.view.View;

import com.allevia.quran.main.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = MainActivity.DEFAULT_ZERO;
        this.activity.rateApp();
    }
}
