/*
 * Qibla compass screen. onCreate applies the stored locale, inflates the layout, builds a
 * CompassSensorListener that reads the accelerometer and magnetometer and reports to a
 * DelegatingHandler, and then runs checkLocationPermission. Once coarse location is granted,
 * showLastLocation displays the bearing saved under "kiblat_derajat". When none is saved,
 * requestLocation either warns that location providers are off or fetches a location in the
 * background. Sensor registration follows the lifecycle: on in onStart and onResume, off in
 * onPause and onStop. Request codes 120 (permission) and 1001 (activity result) feed back into
 * this flow.
 */
package com.allevia.quran.compass;

import app.delegate.DelegatingHandler;

import app.callbacks.DialogDismissListener;
import app.callbacks2.CommonUtils;
import app.compass.CompassSensorListener;
import app.compass.SnackbarCallback;
import logging.LogProvider;
import app.prayer.DialogClickListener;

import snackbar.SnackbarHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import app.ui.CompassAndFavoritesListener;
import app.util.BackgroundRunner;
import app.util.StringAndLocaleUtils;
import app.ui.ToastOrScrollRunnable;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

import parcel.ViewBinder;

import java.util.ArrayList;
import java.util.Locale;

public class CompassActivity extends AppCompatActivity {

    //region Variables
    public SharedPreferences prefs;

    /**
     * checkLocationPermission reads this flag. While it is true, a missing rationale never sets
     * showPermissionSnackbar.
     */
    public final boolean requireCoarseLocation = true;
    /**
     * Incremented only when the repeated check in checkLocationPermission finds the permission
     * granted. Reset to 0 on the snackbar and request paths. At exactly 3 the saved location is
     * shown instead.
     */
    public int permissionRetryCount = 0;
    /**
     * Set only in checkLocationPermission and cleared again once the snackbar is shown.
     */
    public boolean showPermissionSnackbar = false;

    public ImageView qiblaImage;
    public ImageView dialImage;
    public TextView topText;
    public TextView bottomText;
    /**
     * Null until onCreateOptionsMenu runs, which is why each icon update checks it first.
     */
    public MenuItem gpsMenuItem;
    public float currentAzimuth;

    /**
     * Built in onCreate. The lifecycle methods use its sensorManager to register and unregister
     * it.
     */
    public CompassSensorListener sensorListener;
    //endregion

    // Get saved Qibla direction from Shared Preference
    public final Float getSavedQiblaDirection() {
        // The default of 0 stands for "nothing saved". showLastLocation treats any value at or
        // below 0.0001 as missing.
        final Float qeble = prefs.getFloat("kiblat_derajat", 0);

        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        return qeble;
    }

    @SuppressWarnings("deprecation")
    public final void requestLocation() {
        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        // A one-element array starting at 0.0, handed to CompassAndFavoritesListener.
        final double[] mLocation = {0.0d};

        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean gpsProviderEnabled = false;
        boolean networkProviderEnabled = false;

        // A failing provider lookup leaves the flag false, which counts as disabled.
        try {
            gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (final Exception e) {
        }

        try {
            networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (final Exception e2) {
        }

        // The warning appears only when both GPS and network providers are off. Either one being
        // on is enough to fetch a location.
        if (!gpsProviderEnabled && !networkProviderEnabled) {
            CommonUtils.logAndTag(LogProvider.tag("a_testing"), new Object[0], "a_testing");
            DelegatingHandler.logInfo(new Object[0]);

            // Notify User that the GPS is disabled, and assist him going to gps settings page.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            alertDialog.setTitle(getResources().getString(R.string.gps_settings_title));
            alertDialog.setMessage(getResources().getString(R.string.gps_settings_text));

            // The settings button goes to DialogClickListener with code 4, and cancel dismisses
            // through code 11.
            alertDialog.setPositiveButton(getResources().getString(R.string.action_settings), new DialogClickListener(4, this));

            alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogDismissListener(11));

            alertDialog.show();

            qiblaImage.setVisibility(View.INVISIBLE);
            // GONE is applied last, so the needle is hidden and takes no layout space.
            qiblaImage.setVisibility(View.GONE);

            topText.setText(getResources().getString(R.string.pls_enable_location));
            bottomText.setText(getResources().getString(R.string.pls_enable_location));

            if (gpsMenuItem != null) {
                // The gps_off icon marks that no live location is in use.
                gpsMenuItem.setIcon(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.gps_off));
            }
        } else {
            LogProvider.tag("a_testing");
            DelegatingHandler.logInfo(new Object[0]);

            // Get Location
            new BackgroundRunner(this).start(new CompassAndFavoritesListener(this, mLocation, false));
        }
    }

    public final void showLastLocation() {
        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        // Getting saved Qibla direction from Shared Preferences
        final float degree = getSavedQiblaDirection();

        // For example, a saved 295.3 shows the qibla text, "295.3" and the degree_from_north text,
        // plus the last city. A saved 0, or no entry, falls through to requestLocation.
        if (degree > 0.0001) {
            LogProvider.tag("a_testing");
            DelegatingHandler.logInfo(new Object[0]);

            final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);

            // The city comes from the default preferences under "compass_city", not from prefs,
            // and is empty when unset.
            bottomText.setText(" " + getResources().getString(R.string.using_last_location) + "\n" + preference.getString("compass_city", ""));
            topText.setText(getResources().getString(R.string.qibla) + " " + degree + " " + getResources().getString(R.string.degree_from_north));

            if (gpsMenuItem != null) {
                gpsMenuItem.setIcon(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.gps_off));
            }

            qiblaImage.setVisibility(View.VISIBLE);
        } else {
            LogProvider.tag("a_testing");
            DelegatingHandler.logInfo(new Object[0]);

            requestLocation();
        }
    }

    //region Check/Grant Permission Code

    public final void checkLocationPermission() {
        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        // Starts true and changes only when the inner check below finds the permission missing.
        boolean showRationale = true;

        // With coarse location already granted, all the request logic is skipped.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLastLocation();
        } else {
            // Permission Not Granted Yet
            topText.setText(getResources().getString(R.string.msg_permission_not_granted_yet));
            bottomText.setText(getResources().getString(R.string.msg_permission_granted));

            // Generate error message and permission array
            final ArrayList<String> permissionListRationale = new ArrayList<>();
            final ArrayList<String> permissionsToReq = new ArrayList<>();

            // This repeats the outer check. The permission is queued, and showRationale takes
            // shouldShowRequestPermissionRationale's result; false adds a rationale entry.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsToReq.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // shouldShowRequestPermissionRationale is false before the first request and after
                // a denial with "don't ask again", and true after an ordinary earlier denial. A
                // false result adds the "COARSE_LOCATION" rationale entry below.
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                permissionRetryCount++;
            }

            if (!showRationale) {
                permissionListRationale.add("COARSE_LOCATION");

                if (!requireCoarseLocation) {
                    showPermissionSnackbar = true;
                }
            }

            if (showPermissionSnackbar) {
                permissionRetryCount = 0;
                showPermissionSnackbar = false;

                final SnackbarHelper snackbar = SnackbarHelper.make(findViewById(android.R.id.content), getString(R.string.permission_important));

                // SnackbarCallback receives the snackbar's show and dismiss events for this
                // activity.
                snackbar.snackbar.addCallback(new SnackbarCallback(this));
                snackbar.view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.overlay_dark_60));

                // The first child of the snackbar view is cast to SnackbarContentLayout to reach
                // its action button, which is then coloured white.
                final TextView textView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();

                textView.setTextColor(Color.WHITE);
                snackbar.show();
            } else if (permissionRetryCount == 3) {
                showLastLocation();
            } else {
                permissionRetryCount = 0;

                // The list is non-empty only when the inner check found the permission missing.
                // Otherwise the saved location is shown.
                if (permissionsToReq.size() > 0) {
                    // With a rationale entry, the message reads as the pls_enable_location text
                    // followed by "COARSE_LOCATION". The request is then left to the dialog's OK
                    // button, which receives permissionsToReq.
                    if (permissionListRationale.size() > 0) {
                        // If there is rationale, show the message and request permissions on the confirm button press
                        String message = getString(R.string.pls_enable_location) + " " + permissionListRationale.get(0);

                        for (int i = 1; i < permissionListRationale.size(); i++)
                            message = getString(R.string.WelcomeMsg) + "\n" + getString(R.string.pls_enable_location);

                        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setTitle(getString(R.string.permission_important));
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setPositiveButton("OK", new com.allevia.quran.reading.activity.DialogClickListener(this, 2, permissionsToReq));

                        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();

                        // Showing the dialog first installs its content, so the message view
                        // lookup below finds it.
                        dialog.show();

                        // Center the dialog message
                        final View msgText = dialog.findViewById(android.R.id.message);

                        // This assumes the message view sits in a LinearLayout; otherwise the cast
                        // throws.
                        final LinearLayout.LayoutParams tintLayout = (LinearLayout.LayoutParams)
                                msgText.getLayoutParams();
                        tintLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                        msgText.setLayoutParams(tintLayout);
                    } else {
                        // Request permission directly
                        final String[] permissionNames = new String[permissionsToReq.size()];
                        // Copies the queued names into a presized array for requestPermissions.
                        permissionsToReq.toArray(permissionNames);

                        // Request code 120, which onRequestPermissionsResult handles.
                        ActivityCompat.requestPermissions(this, permissionNames, 120);
                    }
                } else {
                    showLastLocation();
                }
            }
        }
    }

    //endregion

    public final void showToast(final String message) {
        try {
            // Posted with runOnUiThread so callers on any thread can use it. Any exception is
            // swallowed.
            runOnUiThread(new ToastOrScrollRunnable(22, this, message, false));
        } catch (final Exception e) {
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CommonUtils.logAndTag(LogProvider.tag("a_testing"), new Object[0], "a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        // Only code 1001 with RESULT_OK retries the location request. Other results are ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            requestLocation();
        }
    }

    @Override
    public final void onCreate(final Bundle b) {

        final String localel = ViewBinder.getLanguage(this);
        // The stored language becomes the locale before super.onCreate and setContentView, so the
        // layout inflates with it.
        final Locale localeLocale = new Locale(localel);
        final Resources resources1 = getResources();
        final Configuration configuration = resources1.getConfiguration();

        configuration.locale = localeLocale;
        // setLayoutDirection exists from API 17, so older devices keep only the locale change.
        if (Build.VERSION.SDK_INT >= 17)
            configuration.setLayoutDirection(localeLocale);
        resources1.updateConfiguration(configuration, resources1.getDisplayMetrics());

        final Context context = getApplicationContext();
        if (this != context) {
            final Resources resources2 = context.getResources();
            final Configuration cfg = resources2.getConfiguration();
            cfg.locale = localeLocale;
            // The application's resources receive the same locale as the activity.
            StringAndLocaleUtils.applyLocale(cfg, localeLocale, resources2, cfg);
        }

        // Set up the view and provided context.
        super.onCreate(b);
        setContentView(R.layout.activity_compass);

        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        // This file holds "kiblat_derajat" and "permission_granted".
        prefs = getSharedPreferences("", Context.MODE_PRIVATE);

        // Keeps the display awake while the compass is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        qiblaImage = (ImageView) findViewById(R.id.main_image_qiblat);
        dialImage = (ImageView) findViewById(R.id.main_image_dial);
        topText = (TextView) findViewById(R.id.teks_atas);
        bottomText = (TextView) findViewById(R.id.teks_bawah);

        // The needle stays hidden until a direction is known.
        qiblaImage.setVisibility(View.INVISIBLE);
        qiblaImage.setVisibility(View.GONE);

        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        // get compass sensors
        final CompassSensorListener listener = new CompassSensorListener();
        // The buffers are sized for three-axis readings and 3x3 matrices, the sizes
        // SensorManager.getRotationMatrix accepts.
        listener.lastAccelerometer = new float[3];
        listener.lastMagnetometer = new float[3];
        listener.rotationMatrix = new float[9];
        listener.inclinationMatrix = new float[9];
        final SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        listener.sensorManager = sensorManager;
        // getDefaultSensor returns null on a device without that sensor.
        listener.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorListener = listener;
        // Sensor results reach this activity through DelegatingHandler code 27.
        listener.callback = new DelegatingHandler(27, this);

        // Runs last because it writes to topText, bottomText and qiblaImage, which are assigned
        // above.
        checkLocationPermission();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu m) {
        final MenuInflater gps = getMenuInflater();

        gps.inflate(R.menu.menu_gps, m);
        // The item is kept so location code can swap its icon later.
        gpsMenuItem = m.findItem(R.id.gps);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.action_back) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.gps) {
            // The GPS menu item re-runs the provider check and location fetch.
            requestLocation();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (sensorListener != null) {
            // Unregisters this listener from every sensor it was registered for.
            sensorListener.sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 120 is handled. Granting stores permission_granted and keeps the needle
        // hidden. Denial shows a toast and closes the screen.
        switch (requestCode) {
            case 120: {
                // An empty grantResults, as from a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Save Action To Shared Preference
                    final SharedPreferences.Editor editor = prefs.edit();

                    // apply stores the flag asynchronously.
                    editor.putBoolean("permission_granted", true);

                    editor.apply();

                    // Display New Text On Compass
                    topText.setText(getResources().getString(R.string.msg_permission_granted));
                    bottomText.setText(getResources().getString(R.string.msg_permission_granted));

                    qiblaImage.setVisibility(View.INVISIBLE);
                    qiblaImage.setVisibility(View.GONE);
                } else {
                    // should show please grant permission
                    showToast(getResources().getString(R.string.toast_permission_required));

                    // After a denial the screen closes, because the compass cannot work without
                    // location.
                    finish();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        final CompassSensorListener listener = sensorListener;
        if (listener != null) {
            final SensorManager sensorManager = listener.sensorManager;
            // Registers both sensors at SENSOR_DELAY_GAME. This is paired with unregistration in
            // onPause, so readings stop whenever the screen is paused.
            sensorManager.registerListener(listener, listener.accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(listener, listener.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        final CompassSensorListener listener = sensorListener;
        if (listener != null) {
            final SensorManager sensorManager = listener.sensorManager;
            // Same registration as onResume, paired with onStop. sensorListener is null only
            // before onCreate has built it.
            sensorManager.registerListener(listener, listener.accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(listener, listener.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (sensorListener != null) {
            // Mirrors onPause, so sensors are also released when the screen is no longer visible.
            sensorListener.sensorManager.unregisterListener(sensorListener);
        }
    }
}
