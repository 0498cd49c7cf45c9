/*
 * Handles an alert's button clicks. kind picks both the action and how target is cast: kind 9
 * needs an Activity, kind 11 needs a ComponentActivity, and any other kind does nothing.
 */
package app.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Kind 9: opens the app's settings page, where refused permissions can be granted. Kind 11: goes
 * back, through the screen's back handling.
 */
public final class AlertButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlertButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                Activity activity = (Activity) target;
                // The package URI is built from the activity's own package name, so the settings
                // screen opens for this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            }
            case 11:
                ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                break;
        }
    }
}
