/*
 * Shows today's prayer times and the next prayer for a location saved in default shared
 * preferences. onResume calls requestLocation, which loads the saved coordinates and the time-zone
 * offset. If the location is known, it goes straight to updatePrayerTimes. If not, it asks for
 * location permission, then checkLocationSettings checks the location providers and starts a
 * background locality lookup. Permission results come back through onRequestPermissionsResult,
 * which sets a one-shot flag so the following onResume does not ask again. A refresh runnable is
 * posted on the main-thread handler at the next minute boundary and is removed in onPause and
 * onDestroy.
 */
package com.allevia.quran.prayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import app.ui.ScreenActionRunnable;

import androidx.core.content.ContextCompat;

import app.prayer.PrayerActivityClickListener;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import app.util.BackgroundRunner;
import app.util.StringAndLocaleUtils;
import app.ui.ToastOrScrollRunnable;
import app.util.PrayerAndResourceUtils;

import logging.LogProvider;

import base.SessionHolder;

import app.callbacks2.ActivityHelper;
import app.callbacks2.CommonUtils;
import app.prayer.PrayerTimeCalculator;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import geo.LocalityLookupTask;

import parcel.ViewBinder;

/**
 * Keeps the location and time-zone state and the views shared by the location flow and the display
 * methods; latitude or longitude equal to 0 or -1 counts as "no location yet".
 */
@SuppressWarnings({"deprecation"})
public class PrayerActivity extends SessionHolder {

    public static final int FLAG_NONE = 0;

    // Epoch milliseconds of the last message shown by showThrottledMessage; starting at 0 means
    // the first message always passes the cooldown.
    public long lastMessageTime = 0;

    // Changes the Configuration held by the context's Resources in place, then passes it on to
    // StringAndLocaleUtils.applyLocale.
    public static void applyLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        config.locale = locale;

        StringAndLocaleUtils.applyLocale(config, locale, res, config);
    }

    // Bound to the main looper so the posted refresh runs on the UI thread; cancelRefresh removes
    // it from this same handler.
    public final Handler handler =
            new Handler(Looper.getMainLooper());

    // Posted by onResume for the start of the next minute and removed by cancelRefresh.
    public final ScreenActionRunnable refreshRunnable =
            new ScreenActionRunnable(5, this);

    // Bound in onCreate; updatePrayerTimes checks these three for null before writing to them.
    public TextView nextPrayerView;
    public TextView addressView;
    public TextView prayerTimeView;

    // An explicit reference to the activity, used for dialog builders and permission calls.
    public final PrayerActivity activity =
            this;

    // Loaded from preferences by requestLocation, in degrees; 0 or -1 makes updatePrayerTimes
    // return without drawing.
    public double latitude;
    public double longitude;
    // Hours east of UTC for the configured zone at the current instant, e.g. 10800000 ms gives 3.0
    // and a half-hour zone gives 5.5.
    public double timeZoneOffset;

    // Permission result flag
    public boolean permissionsRequested;

    // Both are set in onCreate before the battery-optimization dialog is shown.
    public Intent settingsIntent;
    public String packageName;



    // If both the GPS and network providers are off, a dialog asks the user to turn location on,
    // but only when latitude is -1 or the call came from a user or OS action. Otherwise no prompt
    // appears. If either provider is on, a locality lookup starts on a BackgroundRunner instead of
    // the UI thread.
    public final void checkLocationSettings(boolean byOSRequest) {
        LogProvider.tag("a_testing").log();

        // Check if the user has enabled location services

        boolean isGPSEnabled = false;
        boolean isNetworkEnabled = false;

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if(locationManager != null) {

            // An exception from isProviderEnabled counts as "disabled", so a failing provider
            // query leads to the prompt rather than a crash.
            try {
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }catch (Exception e) {
                isGPSEnabled = false;
            }
        }

        if(locationManager != null) {

            try {
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }catch (Exception e) {
                isNetworkEnabled = false;
            }
        }

        if(isGPSEnabled == false && isNetworkEnabled == false) {

            // location services is not enabled, ask the user to enable it

            if(latitude == -1 || byOSRequest == true) {

                LogProvider.tag("a_testing").log();

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(activity.getString(R.string.location));
                alert.setMessage(activity.getString(R.string.pls_enable_location));

                alert.setPositiveButton(R.string.Ok, new PrayerActivityClickListener(this, 2));

                alert.setNegativeButton(R.string.cancel, null);
                alert.show();
            }
        } else {

            // location services available

            LogProvider.tag("a_testing").log();

            // The lookup runs on a background thread so the location and address work does not
            // block the UI.
            BackgroundRunner getLocationAddressThread = new BackgroundRunner(this);

            getLocationAddressThread.start(new LocalityLookupTask(4, this));
        }
    }


    // Loads the saved coordinates and computes timeZoneOffset, then chooses the path. Missing,
    // zero or -1 coordinates, a forced request or the first-time flag lead to the permission and
    // provider checks. Otherwise it draws the times directly.
    public final void requestLocation(boolean byOSRequest, boolean forceRequest) {
        LogProvider.tag("a_testing").log();

        // Get saved location values

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // With "0" as the default, a missing preference gives coordinate 0, which the check below
        // treats as unknown.
        String defaultValue = "0";

        String latitude_str = sharedPref.getString("com.allevia.quarn.PREF_LATITUDE", defaultValue);

        // An empty string also gives 0. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (latitude_str == null
                || latitude_str.length() == 0) {
            // Default value
            latitude = 0;
        } else {
            // Convert the String to a Double object and store it
            latitude = Double.valueOf(latitude_str);
        }

        String longitude_str = sharedPref.getString("com.allevia.quarn.PREF_LONGITUDE", defaultValue);

        if (longitude_str == null
                || longitude_str.length() == 0) {
            // Default value
            longitude = 0;
        } else {
            // Convert the String to a Double object and store it
            longitude = Double.valueOf(longitude_str);
        }


        Date day = new Date();

        TimeZone to_tz = TimeZone.getTimeZone(ViewBinder.getTimeZoneId(this));
        // getOffset includes daylight saving at the current instant, and dividing by 3600000 ms
        // turns it into hours.
        timeZoneOffset = (to_tz.getOffset(day.getTime()) / (double)(1000 * 60 * 60));


        // Check if location is already obtained
        CommonUtils.logAndTag(LogProvider.tag("a_testing"), new Object[0], "a_testing").log();

        // The first-time flag defaults to true when unset, and this method does not clear it. So
        // while the flag is unset, every call takes the location-request path even if coordinates
        // are saved.
        if (latitude == -1 || longitude == -1 || latitude == 0 || longitude == 0 || forceRequest == true
                || sharedPref.getBoolean("com.allevia.quarn.PREF_First_time_prayer", true) == true) {
            LogProvider.tag("a_testing").log();

            // Location not ready yet, update onscreen flags with proper message

            if (addressView != null) {
                addressView.setText(getString(R.string.location_internet_not_ready));
            }

            LogProvider.tag("a_testing").log();

            // Either permission alone is enough; the app prompts only when both fine and coarse
            // location are denied.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // location permission is not granted, ask the user for it

                if(byOSRequest == true) {

                    LogProvider.tag("a_testing").log();

                    String[] perms = { Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION };

                    // Request code 105 is matched in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, perms, 105);
                }
                else {

                    // Without a user or OS trigger, only a throttled caution appears, so automatic
                    // calls never open the system permission dialog.
                    showThrottledMessage(getString(R.string.location_caution));
                }
            }

            else {

                // Permission is held, so the next step is whether a location provider is on.
                checkLocationSettings(byOSRequest);
            }
        }

        else {

            LogProvider.tag("a_testing").log();

            updatePrayerTimes();
        }
    }



    // Returns early while the coordinates are unknown. The view list and the computed times share
    // indexes 0 to 6, and slot 4 has no view. The next prayer is then picked from the
    // todayPrayerTimes list, not from the computed list.
    public final void updatePrayerTimes() {
        LogProvider.tag("a_testing").log();

        if (latitude == -1 || longitude == -1 || latitude == 0 || longitude == 0) {
            LogProvider.tag("a_testing").log();
            return;
        }

        PrayerTimeCalculator prayerTimeCalculator = PrayerAndResourceUtils.prayerCalculator(this);

        Calendar calendar = Calendar.getInstance();
        Date altDate = new Date();
        calendar.setTime(altDate);

        // Order matters: position i must match index i of computePrayerTimes, and the null at
        // index 4 keeps the later slots aligned.
        ArrayList<TextView> textViews = new ArrayList<TextView>();

        // Fajr
        textViews.add((TextView) findViewById(R.id.tv_prayer_fajr));
        // Sunrise
        textViews.add((TextView) findViewById(R.id.tv_prayer_sunrise));
        // Dhuhr
        textViews.add((TextView) findViewById(R.id.tv_prayer_dhuhr));
        // Asr
        textViews.add((TextView) findViewById(R.id.tv_prayer_asr));
        // No view for this slot
        textViews.add(null);
        // Maghrib
        textViews.add((TextView) findViewById(R.id.tv_prayer_maghribt));
        // Isha
        textViews.add((TextView) findViewById(R.id.tv_prayer_isha));

        ArrayList<String> prayerTimes = prayerTimeCalculator.computePrayerTimes(calendar, latitude, longitude, timeZoneOffset);

        // Stops at the shorter list, e.g. 7 views and 8 times fill only 7 slots.
        int commonSize = Math.min(textViews.size(), prayerTimes.size());

        for (int i = 0; i < commonSize; i++) {
            TextView view = textViews.get(i);
            if (view != null) {
                view.setText(prayerTimes.get(i));
            }
        }

        ArrayList<String> prayers = PrayerAndResourceUtils.todayPrayerTimes(this);

        // The pattern is 12-hour with an AM/PM marker. Locale.ENGLISH keeps the marker text fixed
        // whatever the app language is. The times are the city's clock.
        SimpleDateFormat df24 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        // Parsing and formatting use the configured zone's clock, the same zone used for
        // timeZoneOffset.
        df24.setTimeZone(TimeZone.getTimeZone(ViewBinder.getTimeZoneId(this)));

        Date currentTime = new Date();
        df24.format(currentTime);

        // List index used when no prayer later today is found.
        int DEFAULT = 0;

        Pair<Integer, String> nextToday = null;
        boolean found = false;

        // Index 4 is skipped. The first remaining index, in list order, that PrayerAndResourceUtils.isLaterToday accepts
        // becomes the next prayer.
        for(int index = 0; index < prayers.size(); ++index) {

            if(index == 4)
                continue;

            String next = prayers.get(index);
            PrayerAndResourceUtils.isLaterToday(df24, next);

            boolean rv =
                    PrayerAndResourceUtils.isLaterToday(df24, next);

            if(rv) {
                // The pair holds the list index, which picks the label below, and the formatted
                // time string.
                nextToday = PrayerAndResourceUtils.indexedTime(index, PrayerAndResourceUtils.formatTime(df24, next, false));
                found = true;
                break;
            }
        }

        // No upcoming prayer found, fall back to the first one
        if (!found) {
            // When every time has passed, index 0 is shown. The list must hold at least one entry,
            // or get(0) throws IndexOutOfBoundsException.
            nextToday = PrayerAndResourceUtils.indexedTime(0, PrayerAndResourceUtils.formatTime(df24, prayers.get(DEFAULT), true));
        }

        // Keeps the Maghrib label for index 5 and for any index the switch does not list.
        int nextText = R.string.prayer_maghribt;

        switch (nextToday.first){

            case 0:
                nextText = R.string.prayer_fajr;
                break;

            case 1:
                nextText = R.string.prayer_sunrise;
                break;

            case 2:
                nextText = R.string.prayer_dhuhr;
                break;

            case 3:
                nextText = R.string.prayer_asr;
                break;

            case 6:
                nextText = R.string.prayer_isha;
                break;
        }


        // Set prayer Info --- name and time

        if(nextPrayerView != null)
            nextPrayerView.setText(getString(nextText));

        // The else belongs to the inner if. A value like "05:12 AM" shows as "05:12", and a null
        // value or one shorter than 5 characters shows "--:--".
        if(prayerTimeView != null)
            if(nextToday.second == null || nextToday.second.length() < 5)
                prayerTimeView.setText("--:--");
            else
                prayerTimeView.setText(nextToday.second.substring(0, 5));
    }


    // Writes the day number, the English month name and the year for today shifted by the
    // configured day offset. Any exception, such as a missing tv_date view, is swallowed and
    // leaves the date unchanged.
    public final void updateDate() {
        try {

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, ViewBinder.getDayOffset(this));

            String date = calendar.get(Calendar.DATE) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + calendar.get(Calendar.YEAR);

            TextView dateView = findViewById(R.id.tv_date);
            dateView.setText(date);

        } catch (Exception e) {
        }
    }


    /* ---- Common Show Message Throttling helper function ------- */
    public final void showThrottledMessage(String _msg) {
        long currentTime = System.currentTimeMillis();
        // A message within 2000 ms of the last shown one is dropped without moving the timestamp,
        // e.g. calls at 0 ms, 1500 ms and 2100 ms after a shown message show only the one at 2100
        // ms.
        if (currentTime - lastMessageTime < 2000) return; // 2-second cooldown
        lastMessageTime = currentTime;

        // Post the message on the UI thread
        try {
            runOnUiThread(new ToastOrScrollRunnable(1, this, _msg, false));
        } catch (Exception e) {
        }
    }


    // Called from onPause, onDestroy and onResume (before re-posting), so at most one refresh is
    // pending.
    public final void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
        LogProvider.tag("a_testing").log();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogProvider.tag("a_testing").log();

        // On return with request code 1001, providers are checked again with byOSRequest true, so
        // the prompt reappears if location is still off.
        if (requestCode == 1001) {
            // Returned from Location Settings, recheck
            checkLocationSettings(true);
        }
    }


    // The locale is applied before super.onCreate and setContentView, so strings and the layout
    // loaded afterwards use it. A null, blank or "default" language falls back to the system
    // locale.
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Locale

        String language = ViewBinder.getLanguage(this);

        if (language == null
                || language.trim().isEmpty()
                || "default".equalsIgnoreCase(language)) {

            Locale systemLocale = Resources.getSystem().getConfiguration().locale;

            applyLocale(this, systemLocale);

            Context app = getApplicationContext();

            if (this != app) {
                applyLocale(app, systemLocale);
            }

        } else {

            // The stored value is used as the language code of the new Locale.
            Locale locale = new java.util.Locale(language);

            applyLocale(this, locale);

            Context app = getApplicationContext();

            if (this != app) {
                applyLocale(app, locale);
            }
        }


        // ---------- END language

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prayer);

        setTitle(R.string.cat_prayer_times);

        ActivityHelper.prepare(this);


        // setup to disable battery optimization

        settingsIntent = new Intent();
        packageName = getPackageName();

        // Each onCreate while the app is not exempt from battery optimization shows a
        // non-cancelable dialog, so one of its two buttons must be pressed.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if(pm != null) {
            if (pm.isIgnoringBatteryOptimizations(packageName) == false) {

                AlertDialog.Builder prevAlert = new AlertDialog.Builder(this);
                prevAlert.setMessage(getString(R.string.athan_background));
                prevAlert.setTitle(getString(R.string.caution));
                prevAlert.setCancelable(false);
                prevAlert.setNegativeButton(getString(R.string.cancel), new PrayerActivityClickListener(this, 0));
                prevAlert.setPositiveButton(getString(R.string.Ok), new PrayerActivityClickListener(this, 1));
                prevAlert.create().show();
            }
        }



        nextPrayerView = (TextView) findViewById(R.id.textNextPrayer);
        addressView = (TextView) findViewById(R.id.address);
        prayerTimeView = (TextView) findViewById(R.id.textPraytime);

        // With no saved city, the default "" is written, which clears the address text.
        if(PreferenceManager.getDefaultSharedPreferences(this).getString("compass_city","") != null)
            addressView.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("compass_city",""));

        updateDate();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_prayer, menu);

        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        // The settings item is forced visible whatever the menu resource says.
        settingsItem.setVisible(true);

        return true;
    }


    @Override
    public final void onDestroy() {
        // Clears the app-wide activity flag and removes any pending refresh before teardown.
        App.prayerActivityActive = false;
        cancelRefresh();
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            Intent myIntent = new Intent(this, PrayerSettingsActivity.class);
            startActivity(myIntent);

            return true;
        }

        if (id == R.id.gps) {

            showThrottledMessage(getString(R.string.trying_update_location));

            // forceRequest true skips the saved coordinates, so a fresh lookup runs even when a
            // location is stored.
            requestLocation(true, true);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        cancelRefresh();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 105) {

            // Set so the next onResume, which follows the permission dialog, skips its own
            // requestLocation once.
            permissionsRequested = true;

            // One denial is enough: a throttled caution appears, and requestLocation(false, false)
            // only repeats that caution, so no new prompt opens. An empty result array skips the
            // loop and goes on to the provider check.
            for (int result : grantResults) {

                if (result != PackageManager.PERMISSION_GRANTED) {

                    showThrottledMessage(getString(R.string.location_caution));

                    requestLocation(false, false);
                    return;
                }
            }

            // All requested permissions granted
            checkLocationSettings(true);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        LogProvider.tag("a_testing").log();

        // The flag works once: it is cleared here, so the resume after that calls requestLocation
        // again.
        if (permissionsRequested == true) {
            // Just came from the OS permission dialog
            permissionsRequested = false;
        }
        else {
            requestLocation(true, false);
        }

        cancelRefresh();

        // Schedule the refresh at the start of the next minute
        long delay = 60_000 - (System.currentTimeMillis() % 60_000);

        // E.g. at 45000 ms past the minute the delay is 15000 ms, so the refresh runs at the next
        // full minute.
        handler.postDelayed(refreshRunnable, delay);
        LogProvider.tag("a_testing").log();
    }

}
