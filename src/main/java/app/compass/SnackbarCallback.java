package app.compass;

import com.allevia.quran.compass.CompassActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Callback of the compass screen's "permission needed" snackbar; it reacts to no event.
 */
public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final CompassActivity activity;

    public SnackbarCallback(CompassActivity activity) {
        this.activity = activity;
    }
}
