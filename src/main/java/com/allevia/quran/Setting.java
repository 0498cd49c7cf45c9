/*
 * Settings screen that applies the stored language to both the activity and application resources,
 * then shows switches for shuffle, loop, autostart and receiving notifications, a language row and
 * a date-adjustment counter. onCreate sets the locale before super.onCreate and inflation,
 * attaches listeners that each receive this activity, and only then sets each switch from the
 * default shared preferences. saveBoolean writes one flag asynchronously, and showToast drops
 * calls made within two seconds of the last shown toast.
 */
package com.allevia.quran;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ui.ToastRunnable;
import app.util.StringAndLocaleUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks2.ActivityHelper;
import app.callbacks2.DateAdjustDecrementListener;
import app.callbacks2.DateAdjustIncrementListener;
import app.callbacks2.LanguageOpenListener;
import app.callbacks2.SettingToggleListener;

import parcel.ViewBinder;

import java.util.Locale;

public class Setting extends AppCompatActivity {

    public static final int initialValue = 0;

    /**
     * Time of the last toast shown; starting at 0 lets the first call through.
     */
    public long lastClickTime = 0;
    public SwitchCompat shuffleSwitch;
    public SwitchCompat loopSwitch;
    public SwitchCompat autostartSwitch;
    public SwitchCompat notificationSwitch;
    public TextView secondText, dateAdjustText;
    public ImageView minusButton, plusButton;
    public SharedPreferences preferences;

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void saveBoolean(String key, boolean value){
        SharedPreferences.Editor loopEditor = preferences.edit();
        loopEditor.putBoolean(key, value);
        loopEditor.apply();
    }

    public final void showToast(String msg) {
        long clickTime = System.currentTimeMillis();
        // Example: a toast at 10,000 ms sets the mark; a call at 11,500 is dropped (1,500 < 2,000)
        // and one at 12,000 is shown. The mark moves only when a call gets past this check.
        if (clickTime - lastClickTime < 2000) {
            return;
        }
        lastClickTime = clickTime;
        try {
            runOnUiThread(new ToastRunnable(16, this, msg, false));
        }catch (Exception e){

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String localeCode = ViewBinder.getLanguageCode(this);
        Locale locale = new Locale(localeCode);

        // The locale is applied before super.onCreate and setContentView, so views inflated below
        // pick up its strings.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Ensure layout direction follows the locale
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        Context appContext = getApplicationContext();
        // The application context has its own Resources, so it is updated too, keeping strings
        // read through getApplicationContext in the same language.
        if (this != appContext) {
            Resources appResources = appContext.getResources();
            Configuration appConfiguration = appResources.getConfiguration();
            appConfiguration.locale = locale;
            StringAndLocaleUtils.applyLocale(appConfiguration, locale, appResources, appConfiguration);
        }

        super.onCreate(savedInstanceState);
        setContentView(com.allevia.ghamdi.R.layout.activity_setting_sectioned);
        Toolbar toolbar = findViewById(com.allevia.ghamdi.R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(com.allevia.ghamdi.R.string.txtSetting));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActivityHelper.applyTheme(this);

        shuffleSwitch = findViewById(com.allevia.ghamdi.R.id.shuffle);
        loopSwitch = findViewById(com.allevia.ghamdi.R.id.loop);
        autostartSwitch = findViewById(com.allevia.ghamdi.R.id.autostart);
        notificationSwitch = findViewById(com.allevia.ghamdi.R.id.receive_notification);
        secondText = findViewById(com.allevia.ghamdi.R.id.secondText);
        minusButton = findViewById(com.allevia.ghamdi.R.id.minus);
        plusButton = findViewById(com.allevia.ghamdi.R.id.plus);
        dateAdjustText = findViewById(com.allevia.ghamdi.R.id.date_adjument_txt);
        // Shows the stored adjustment as text; the plus and minus listeners receive this activity,
        // not the text view.
        dateAdjustText.setText(""+ViewBinder.getDateAdjustment(this));

        LinearLayout setLanguage = findViewById(com.allevia.ghamdi.R.id.setting_language);


        setLanguage.setOnClickListener(new LanguageOpenListener(Setting.this));
        plusButton.setOnClickListener(new DateAdjustIncrementListener(Setting.this));
        minusButton.setOnClickListener(new DateAdjustDecrementListener(Setting.this));
        // Each switch gets its own index, 0 to 3, in the order shuffle, loop, autostart,
        // notifications.
        shuffleSwitch.setOnCheckedChangeListener(new SettingToggleListener(this,0));
        loopSwitch.setOnCheckedChangeListener(new SettingToggleListener(this,1));
        autostartSwitch.setOnCheckedChangeListener(new SettingToggleListener(this,2));
        notificationSwitch.setOnCheckedChangeListener(new SettingToggleListener(this,3));

        // preferences is assigned after the listeners are attached but before setChecked;
        // setChecked calls the attached listener whenever it changes the state, so these initial
        // values pass through the listeners.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Initializing state of switches
        shuffleSwitch.setChecked(preferences.getBoolean("Shuffle", true));
        loopSwitch.setChecked(preferences.getBoolean("loop", false));
        autostartSwitch.setChecked(preferences.getBoolean("autostart", true));
        // The default true matches the one the messaging service uses when it reads this key.
        notificationSwitch.setChecked(preferences.getBoolean("receive_notification", true));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; any other item only shows its title as a throttled
        // toast, and both cases still return through super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            showToast(item.getTitle().toString());
        }
        return super.onOptionsItemSelected(item);
    }
}
