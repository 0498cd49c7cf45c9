/*
 * Forwards a click to the held activity's onBackPressed, so any view can act like the system back
 * key.
 */
package app.azkar;

import android.view.View;

import com.allevia.quran.werd.MyAzkaarListActivity;

public final class BackPressListener implements View.OnClickListener {
    public final MyAzkaarListActivity activity;

    public BackPressListener(MyAzkaarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
