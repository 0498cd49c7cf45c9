package app.compass;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.allevia.quran.compass.CompassActivity;

/**
 * Action of the compass screen's "permission needed" snackbar: asks for the location permission
 * with the request code the screen handles (120).
 */
public final class SnackbarCallback implements View.OnClickListener {
    public final CompassActivity activity;

    public SnackbarCallback(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 120);
    }
}
