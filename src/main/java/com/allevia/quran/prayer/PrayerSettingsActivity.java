/*
 * Hosts the prayer settings screen under the user's chosen locale. Before super.onCreate it sets
 * the locale and layout direction on this activity's resources and on the application's resources.
 * It then puts the settings fragment in the content area and shows a cancelable caution dialog on
 * every creation.
 */
package com.allevia.quran.prayer;

import app.callbacks.DialogDismissListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prayer.PrayerSettingsFragment;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;

import base.SessionHolder;

import app.callbacks2.ActivityHelper;

import java.util.Locale;

import parcel.ViewBinder;

public class PrayerSettingsActivity extends SessionHolder {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        String language = ViewBinder.getLanguage(this);

        // The stored language is used as-is; a null value makes the Locale constructor throw
        // NullPointerException.
        Locale locale = new Locale(language);

        Resources resources = getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Layout direction follows the locale, so a right-to-left language mirrors the screen.
        configuration.setLayoutDirection(locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // ---------- END language

        // Apply the same locale to the application context too

        Context app = getApplicationContext();

        if (this != app) {

            Resources res = app.getResources();
            Configuration config = res.getConfiguration();

            config.locale = locale;
            StringAndLocaleUtils.applyLocale(config, locale, res, config);
        }


        // ---------- END language
        super.onCreate(savedInstanceState);

        ActivityHelper.prepare(this);


        // Display the fragment as the main content.
        PrayerSettingsFragment prefsFragment = new PrayerSettingsFragment();

        FragmentManager fm = fragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The fragment replaces the window's content view, so no layout is inflated for this
        // activity.
        transaction.replace(android.R.id.content, prefsFragment, null);

        transaction.commit();


        // Shown on every onCreate, including recreation after a configuration change.
        AlertDialog.Builder prevAlert = new AlertDialog.Builder(this);
        prevAlert.setMessage(getString(R.string.prayer_manual_adjust));
        prevAlert.setTitle(getString(R.string.caution));
        prevAlert.setCancelable(true);

        prevAlert.setPositiveButton(getString(R.string.Ok), new DialogDismissListener(1));
        prevAlert.create().show();
    }
}
