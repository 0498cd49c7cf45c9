/*
 * Decides which screen follows app launch from two stored flags, each treated as true when
 * missing. If "com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME" in the default preferences is true,
 * LanguageSelectionActivity opens with isFromMain false. Otherwise, if "IsFirstTimeLaunch" in
 * "intro_slider-welcome" is true, WelcomeActivity opens. WelcomeActivity writes that flag false
 * when it finishes. Only when both flags are false does this screen load its image, show the
 * version and start SplashThread. onDestroy cancels the image task.
 */
package com.allevia.quran;

import app.callbacks2.SplashThread;
import app.delegate.DelegatingHandler;
import app.loader.ImageLoadTask;
import logging.LogProvider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.language.LanguageSelectionActivity;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    // The Time For The Splash Activity Element
    public final int delayMillis = 2000;

    // Tempo Variables
    public TextView versionView;

    // Image Loader Task
    public ImageLoadTask loadTask;

    @Override
    public final void onCreate(final Bundle b) {
        //region Set Device Orientation
        try {
            // Only API 26 leaves orientation unspecified, and every other level is locked to
            // portrait. Any exception is swallowed so that orientation never stops onCreate.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (final Exception e1) {
        }
        //endregion

        super.onCreate(b);

        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);

        setContentView(R.layout.activity_splash);

        final Context context = this;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of true sends a fresh install, with no stored value, to language selection.
        final boolean isLanguageSelected = prefs.getBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", true);

        if (isLanguageSelected) {
            final Intent intent2 = new Intent(context, LanguageSelectionActivity.class);

            intent2.putExtra("isFromMain", false);
            startActivity(intent2);
            // Finishing removes the splash, so Back from the next screen does not return here.
            finish();
        } else {
            // First time launch will be True, if user launch the application, for example, first time
            final SharedPreferences sharedPreferences = getSharedPreferences("intro_slider-welcome", MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            // WelcomeActivity.openMainAndFinish writes this same file and key as false.
            final boolean isFirstTimeLaunch = sharedPreferences.getBoolean("IsFirstTimeLaunch", true);

            if (isFirstTimeLaunch) {
                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                finish();
            } else {
                // If it's not the main task, we need to check again whether the user is trying to launch the main activity.
                if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    // This runs when this instance is not the task root but was started from the
                    // launcher with ACTION_MAIN. It finishes without starting the loader or the
                    // thread below.
                    finish();
                    return;
                }

                // Image Loader Resource
                final ImageView bergerak = findViewById(R.id.image_v);

                // Kept in a field so onDestroy can cancel it. On the branches that finish early it
                // stays null.
                loadTask = new ImageLoadTask(this, bergerak);
                loadTask.execute();

                // TextView Loader Text
                try {
                    versionView = findViewById(R.id.help_version_title);
                    final PackageInfo packageInfo = getPackageManager().getPackageInfo(context.getPackageName(), 0);

                    // A versionName of "2.1" displays as " V2.1". A failed view or package lookup
                    // is ignored, and the layout's text stays.
                    versionView.setText(" V" + packageInfo.versionName);
                } catch (final Exception e) {
                }

                // Started last, after the image task and the version text are set up.
                new SplashThread(this).start();
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // When loadTask was never created, the null dereference is caught here, so destruction
            // still reaches super.onDestroy.
            loadTask.cancel(true);
        } catch (final Exception e) {
        }

        super.onDestroy();
    }
}
